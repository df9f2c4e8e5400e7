package com.dratelin.partnerscontentlibrary.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.parentlibrary.Chapter
import com.dratelin.data.models.parentlibrary.Grade
import com.dratelin.data.models.parentlibrary.ParentLibraryFilter
import com.dratelin.data.models.parentlibrary.Subject
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.tryResource
import com.dratelin.data.repositories.partnerscontentlibrary.ContentLibraryRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

/**
 * Holds the partner library's filter: a grade, then one of its subjects, then one of that
 * subject's chapters; and loads the choices and the content for it.
 */
class PartnerLibraryFilterViewModel @Inject constructor(
    private val contentLibraryRepository: ContentLibraryRepository
) : BaseViewModel() {

    /**
     * Only the select methods replace the filter, each with a new copy.
     */
    var filter = ParentLibraryFilter()
        private set

    fun getGrades() = load { contentLibraryRepository.getGrades() }

    /**
     * Before a grade is picked, a null id is passed.
     */
    fun getSubjects() = load { contentLibraryRepository.getSubjects(filter.grade?.id) }

    fun getChapters() = load { contentLibraryRepository.getChapters(filter.subject?.id) }

    /**
     * Only the first page is ever requested.
     */
    fun getContent() = load { contentLibraryRepository.getLibraryContent(FIRST_PAGE, filter) }

    /** A new grade clears the subject and chapter, which belonged to the old one. */
    fun selectGrade(grade: Grade) {
        filter = filter.copy(grade = grade, subject = null, chapter = null)
    }

    fun selectSubject(subject: Subject) {
        // A new subject clears the chapter, which belonged to the old subject.
        filter = filter.copy(subject = subject, chapter = null)
    }

    fun selectChapter(chapter: Chapter) {
        filter = filter.copy(chapter = chapter)
    }

    private fun <T> load(call: suspend () -> BaseWrapper<List<T>>): LiveData<Resource<BaseWrapper<List<T>>>> =
        liveData(Dispatchers.IO) {
            emit(Resource.Loading(true))
            emit(tryResource(call))
            // Loading(false) comes last, after the result, and the fragment hides its progress bar
            // on it.
            emit(Resource.Loading(false))
        }

    private companion object {
        const val FIRST_PAGE = 0
    }
}
