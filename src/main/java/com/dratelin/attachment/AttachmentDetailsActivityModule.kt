/*
 * Supplies the attachment details screen's view model through Dagger. provideViewModel asks a
 * ViewModelProvider scoped to the activity, and that provider calls the factory only when the
 * activity's store has no AttachmentDetailsViewModel yet. Later provisions, including those after
 * a configuration change, get the stored instance. The factory reads the attachment from the
 * activity's intent only at that first creation.
 */
package com.dratelin.attachment

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.models.BackgroundColor
import com.dratelin.data.models.digitallibrary.Attachment
import com.dratelin.data.repositories.attachment.AttachmentRepository
import com.dratelin.data.repositories.offlinevideos.OfflineVideosRepository
import com.dratelin.data.repositories.partnerscontentlibrary.ContentLibraryRepository
import com.dratelin.data.repositories.user.UserRepository
import com.dratelin.storage.OfflineStorage
import com.dratelin.storage.Storage
import dagger.Module
import dagger.Provides
import javax.inject.Inject
import kotlin.jvm.JvmStatic

/**
 * The details screen's view model, made for the attachment its intent carries.
 */
@Module
internal object AttachmentDetailsActivityModule {

    /**
     * Scoping to the activity ties the view model's life to the activity's ViewModelStore rather
     * than to this injection.
     */
    @Provides
    @JvmStatic
    fun provideViewModel(
        activity: AttachmentDetailsActivity,
        factory: AttachmentDetailsViewModelFactory
    ): AttachmentDetailsViewModel = ViewModelProvider(activity, factory)[AttachmentDetailsViewModel::class.java]
}

/**
 * Holds the activity and the injected repositories and stores until create runs; nothing is built
 * at injection time.
 */
internal class AttachmentDetailsViewModelFactory @Inject constructor(
    private val activity: AttachmentDetailsActivity,
    private val application: Application,
    private val attachmentRepository: AttachmentRepository,
    private val userRepository: UserRepository,
    private val storage: Storage,
    private val offlineVideosRepository: OfflineVideosRepository,
    private val contentLibraryRepository: ContentLibraryRepository,
    private val offlineStorage: OfflineStorage
) : ViewModelProvider.Factory {

    /**
     * modelClass is not consulted, so create always returns an AttachmentDetailsViewModel. A
     * missing "attachment" extra gives an empty Attachment(). The background colour is drawn at
     * random from BackgroundColor.values() each time a view model is created, so it stays fixed
     * while the stored instance survives.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AttachmentDetailsViewModel(
        application,
        activity.intent.getParcelableExtra("attachment") ?: Attachment(),
        attachmentRepository,
        userRepository,
        storage,
        BackgroundColor.values().random(),
        offlineVideosRepository,
        contentLibraryRepository,
        offlineStorage
    ) as T
}
