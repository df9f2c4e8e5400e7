/*
 * Binds an attachment-details screen to two variables, an Attachment model and a click handler. It
 * writes model values into text views and visibility settings, and it routes two clicks to the
 * handler. The constructor maps the view tree into a 27-slot array, keeps the views it needs,
 * creates two click listeners and marks the binding dirty. Each setter stores its variable, sets a
 * bit in mDirtyFlags under a lock and asks for a rebind. executeBindings then takes and clears
 * those bits, derives every shown value from one snapshot of the model and pushes the values to
 * the views. Clicks reach _internalCallbackOnClick with a source id that selects the handler
 * method.
 */
package com.dratelin.attachment.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.attachment.BR;
import com.dratelin.attachment.R;
import com.dratelin.data.binding.BindingAdapters;

/**
 * Implements the callback Listener so that both click listeners built in the constructor report
 * back to this object, each with its own source id.
 */
public class ActivityAttachmentDetailsBindingImpl extends ActivityAttachmentDetailsBinding implements com.dratelin.attachment.generated.callback.OnClickListener.Listener {

    /**
     * Null, so mapBindings receives no description of included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to the slot in the bindings array where mapBindings stores that view. The
        // constructor casts those slots by the same numbers, so slots 18 to 26 filled here must
        // match the casts below; for example, the card view id goes to slot 19 and is cast as a
        // CardView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_activity_attachment_details, 18);
        sViewsWithIds.put(R.id.card_view_activity_attachment_details_root, 19);
        sViewsWithIds.put(R.id.frame_layout_activity_attachment_details_attachment, 20);
        sViewsWithIds.put(R.id.scroll_view_activity_attachment_details, 21);
        sViewsWithIds.put(R.id.view_activity_attachment_details_actions_line, 22);
        sViewsWithIds.put(R.id.activity_attachment_details_tv_comment_count, 23);
        sViewsWithIds.put(R.id.recycler_view_activity_attachment_details_sub_videos, 24);
        sViewsWithIds.put(R.id.error_view_activity_attachment_details, 25);
        sViewsWithIds.put(R.id.progress_bar_activity_attachment_details, 26);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Each mboundView field keeps a view that the base binding does not expose as a named field;
     * the number is the view's slot in the bindings array, so mboundView10 is bindings[10].
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView16;
    @NonNull
    private final android.view.View mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView7;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView8;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * mCallback3 carries source id 1 and fires the share action; mCallback4 carries source id 2
     * and fires the comments action. The digits in these names are not the source ids.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings walks root and fills an array of 27 slots, indices 0 to 26, which covers the
     * highest index used in the casts, 26 for the progress bar.
     */
    public ActivityAttachmentDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityAttachmentDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which is why onFieldChange has no cases;
        // the cast views become the base class's named fields.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (com.google.android.material.textview.MaterialTextView) bindings[23]
            , (com.dratelin.attachment.actions.AttachmentActionsView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[19]
            , (com.dratelin.core.custom.views.ErrorView) bindings[25]
            , (android.widget.FrameLayout) bindings[20]
            , (com.dratelin.core.custom.views.PublicProfileImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.view.View) bindings[18]
            , (android.widget.ProgressBar) bindings[26]
            , (com.dratelin.core.custom.views.BaseRecyclerView) bindings[24]
            , (androidx.core.widget.NestedScrollView) bindings[21]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.view.View) bindings[22]
            );
        // Stops construction when the binding component lacks the BindingAdapters accessor,
        // because executeBindings calls mBindingComponent.getBindingAdapters() to load the avatar;
        // the failure therefore shows up at inflation and not at the first rebind.
        ensureBindingComponentIsNotNull(BindingAdapters.class);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatTextView) bindings[10];
        // Clears the tag that the layout put on this bound view, so the view's tag is left free
        // once the view has been found.
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView16 = (androidx.appcompat.widget.AppCompatTextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.activityAttachmentDetailsClComments.setTag(null);
        this.attachmentActionsViewActivityAttachmentDetails.setTag(null);
        this.imageViewRowDigitalLibraryAvatar.setTag(null);
        this.imageViewShare.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.textViewFragmentAttachmentDetails.setTag(null);
        this.textViewFragmentAttachmentTite.setTag(null);
        this.textViewRowDigitalLibraryDate.setTag(null);
        this.textViewRowDigitalLibraryUsername.setTag(null);
        // Tags the root with this binding, so the binding can be looked up again from the root
        // view.
        setRootTag(root);
        // listeners
        mCallback4 = new com.dratelin.attachment.generated.callback.OnClickListener(this, 2);
        // Both listeners forward a click to _internalCallbackOnClick with their id. The ids are
        // created here once and never replaced, which is why they can be attached a single time.
        mCallback3 = new com.dratelin.attachment.generated.callback.OnClickListener(this, 1);
        // Overwrites the all-ones starting value of mDirtyFlags with 0x4 and schedules the first
        // executeBindings. Because 0x4 lies inside the 0x6 mask, that first pass attaches the
        // listeners and also binds model values, which are all defaults while library is still
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, since 0x4 alone already reaches every block of
                // executeBindings that writes to views.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings; no view is touched on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters and executeBindings use, and any nonzero
        // bit counts as pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for the two variables this layout declares; any other id changes
        // nothing and returns false. A value of the wrong type fails at the cast.
        if (BR.attachmentDetailsHandler == variableId) {
            setAttachmentDetailsHandler((com.dratelin.attachment.AttachmentDetailsHandler) variable);
        }
        else if (BR.library == variableId) {
            setLibrary((com.dratelin.data.models.digitallibrary.Attachment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAttachmentDetailsHandler(@Nullable com.dratelin.attachment.AttachmentDetailsHandler AttachmentDetailsHandler) {
        // Flag 0x1 is not tested by any block in executeBindings, because the click path reads
        // mAttachmentDetailsHandler when the click happens; a new handler therefore takes effect
        // on the next click without rebinding.
        this.mAttachmentDetailsHandler = AttachmentDetailsHandler;
        synchronized(this) {
            // Setting the bit under the lock keeps it from being lost while executeBindings is
            // clearing the flags.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding object itself that the handler variable changed.
        notifyPropertyChanged(BR.attachmentDetailsHandler);
        super.requestRebind();
    }
    @Override
    public void setLibrary(@Nullable com.dratelin.data.models.digitallibrary.Attachment Library) {
        // Flag 0x2 falls inside the 0x6 mask, so the next pass recomputes and rewrites every
        // model-driven view; listeners are not reattached because that needs 0x4.
        this.mLibrary = Library;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.library);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change report is declined with false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setter that runs during this pass then
        // sets fresh bits and schedules another pass, and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mLibrary once, so the whole pass works on a single model instance even if
        // setLibrary is called meanwhile.
        com.dratelin.data.models.digitallibrary.Attachment library = mLibrary;
        // These defaults are what the views show when library is null: counts 0, strings null,
        // flags false.
        boolean libraryPartnersLibrariesContent = false;
        java.lang.String libraryTeacherName = null;
        java.lang.String libraryTitle = null;
        int libraryLikeCountValue = 0;
        java.lang.String libraryDescription = null;
        int libraryUnderstandCount = 0;
        java.lang.String libraryCreatedDate = null;
        boolean libraryBlocked = false;
        java.lang.String libraryPublishDate = null;
        java.lang.String libraryRightImageUrl = null;
        java.lang.String libraryRate = null;
        java.lang.String libraryBlockMessage = null;
        java.lang.String libraryUserId = null;
        int libraryTotalViews = 0;
        android.content.res.Resources resources = null;
        int libraryPartnersLibrariesContentViewGONEViewVISIBLE = 0;
        boolean libraryTitleJavaLangObjectNull = false;
        java.lang.String labelLikeLibraryLikeCountValue = null;
        boolean libraryDescriptionJavaLangObjectNull = false;
        java.lang.String labelUnderstandLibraryUnderstandCount = null;
        int libraryBlockedViewVISIBLEViewGONE = 0;
        boolean libraryRateJavaLangObjectNull = false;
        java.lang.String labelViewsLibraryTotalViews = null;
        boolean libraryDescriptionIsEmpty = false;
        boolean libraryTitleIsEmpty = false;
        java.lang.String labelRateInt0 = null;
        java.lang.String labelRateLibraryRate = null;
        boolean libraryDescriptionNullOrEmpty = false;
        boolean libraryTitleNullOrEmpty = false;
        java.lang.String libraryRateText = null;
        int libraryDescriptionViewGONEViewVISIBLE = 0;
        int libraryTitleViewGONEViewVISIBLE = 0;

        // Mask 0x6 joins the library bit and the full-invalidate bit, so either one triggers
        // recomputing all model-derived values.
        if ((dirtyFlags & 0x6L) != 0) {

                // Resources are needed only for the plural view-count label below.
                resources = getRoot().getContext().getResources();

                // With a null library every read is skipped and the defaults flow on: not blocked
                // hides the block message, not partners content shows the comments and actions
                // rows, and a null title and description hide their views.
                if (library != null) {
                    // read library.isPartnersLibrariesContent()
                    libraryPartnersLibrariesContent = library.isPartnersLibrariesContent();
                    // read library.teacherName
                    libraryTeacherName = library.getTeacherName();
                    // read library.title
                    libraryTitle = library.getTitle();
                    // read library.likeCountValue()
                    libraryLikeCountValue = library.likeCountValue();
                    // read library.description
                    libraryDescription = library.getDescription();
                    // read library.understandCount
                    libraryUnderstandCount = library.getUnderstandCount();
                    // read library.createdDate
                    libraryCreatedDate = library.getCreatedDate();
                    // read library.isBlocked()
                    libraryBlocked = library.isBlocked();
                    // read library.publishDate
                    libraryPublishDate = library.getPublishDate();
                    // read library.rightImageUrl
                    libraryRightImageUrl = library.getRightImageUrl();
                    // read library.rate
                    libraryRate = library.getRate();
                    // read library.blockMessage
                    libraryBlockMessage = library.getBlockMessage();
                    // read library.userId
                    libraryUserId = library.getUserId();
                    // read library.totalViews
                    libraryTotalViews = library.getTotalViews();
                }
            // Each two-way condition records the side it took as an extra dirty bit, following the
            // flag mapping at the end of the class; later blocks test those bits to decide which
            // branch value to compute.
            if((dirtyFlags & 0x6L) != 0) {
                if(libraryPartnersLibrariesContent) {
                        dirtyFlags |= 0x400L;
                } else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(libraryBlocked) {
                        dirtyFlags |= 0x100L;
                } else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read library.isPartnersLibrariesContent() ? View.GONE : View.VISIBLE
                libraryPartnersLibrariesContentViewGONEViewVISIBLE = ((libraryPartnersLibrariesContent) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read library.title == null
                libraryTitleJavaLangObjectNull = (libraryTitle) == (null);
                // read @string/label_like
                labelLikeLibraryLikeCountValue = getRoot().getContext().getString(R.string.label_like, libraryLikeCountValue);
                // read library.description == null
                libraryDescriptionJavaLangObjectNull = (libraryDescription) == (null);
                // read @string/label_understand
                labelUnderstandLibraryUnderstandCount = getRoot().getContext().getString(R.string.label_understand, libraryUnderstandCount);
                // read library.isBlocked() ? View.VISIBLE : View.GONE
                libraryBlockedViewVISIBLEViewGONE = ((libraryBlocked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read library.rate != null
                libraryRateJavaLangObjectNull = (libraryRate) != (null);
            // A null title sets 0x4000 and a non-null title sets 0x2000; isEmpty is read only
            // under 0x2000, so a null title is never dereferenced.
            if((dirtyFlags & 0x6L) != 0) {
                if(libraryTitleJavaLangObjectNull) {
                        dirtyFlags |= 0x4000L;
                } else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // The same split for the description: isEmpty is read only under 0x800, the non-null
            // side.
            if((dirtyFlags & 0x6L) != 0) {
                if(libraryDescriptionJavaLangObjectNull) {
                        dirtyFlags |= 0x1000L;
                } else {
                        dirtyFlags |= 0x800L;
                }
            }
            // A present rate sets 0x10000 and an absent rate sets 0x8000, so the 0x18000 block
            // formats only the rate label that will be shown.
            if((dirtyFlags & 0x6L) != 0) {
                if(libraryRateJavaLangObjectNull) {
                        dirtyFlags |= 0x10000L;
                } else {
                        dirtyFlags |= 0x8000L;
                }
            }
                // The view count is passed twice: once to choose the plural form and once as the
                // format argument. With a null library it stays 0.
                if (resources != null) {
                    // read @plurals/label_views
                    labelViewsLibraryTotalViews = resources.getQuantityString(R.plurals.label_views, libraryTotalViews, libraryTotalViews);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x800L) != 0) {

                // isEmpty is read only on the non-null branch, and the value stays false
                // otherwise.
                if (libraryDescription != null) {
                    // read library.description.isEmpty()
                    libraryDescriptionIsEmpty = libraryDescription.isEmpty();
                }
        }
        // Same guard for the title's isEmpty.
        if ((dirtyFlags & 0x2000L) != 0) {

                if (libraryTitle != null) {
                    // read library.title.isEmpty()
                    libraryTitleIsEmpty = libraryTitle.isEmpty();
                }
        }
        // Enters when either rate bit is set, so exactly one of the two rate labels is formatted.
        if ((dirtyFlags & 0x18000L) != 0) {

                // An absent rate is formatted as label_rate with the integer 0.
                if ((dirtyFlags & 0x8000L) != 0) {
                    // read @string/label_rate with 0
                    labelRateInt0 = getRoot().getContext().getString(R.string.label_rate, 0);
                }
                // A present rate is formatted as label_rate with the rate string as the argument.
                if ((dirtyFlags & 0x10000L) != 0) {
                    // read @string/label_rate with library.rate
                    labelRateLibraryRate = getRoot().getContext().getString(R.string.label_rate, libraryRate);
                }
        }

        // NullOrEmpty is true for a null string and is otherwise the string's isEmpty result; for
        // example, a title of "" gives true and hides the title, while "Intro" gives false and
        // shows it. The rate text picks the label formatted in the block above.
        if ((dirtyFlags & 0x6L) != 0) {

                    // read library.description == null ? true : library.description.isEmpty()
                    libraryDescriptionNullOrEmpty = ((libraryDescriptionJavaLangObjectNull) ? (true) : (libraryDescriptionIsEmpty));
                    // read library.title == null ? true : library.title.isEmpty()
                    libraryTitleNullOrEmpty = ((libraryTitleJavaLangObjectNull) ? (true) : (libraryTitleIsEmpty));
                    // read library.rate != null ? label_rate(rate) : label_rate(0)
                    libraryRateText = ((libraryRateJavaLangObjectNull) ? (labelRateLibraryRate) : (labelRateInt0));
                // Records the description result as bit 0x40 or 0x20; the title result follows as
                // 0x10 or 0x8.
                if((dirtyFlags & 0x6L) != 0) {
                    if(libraryDescriptionNullOrEmpty) {
                            dirtyFlags |= 0x40L;
                    } else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(libraryTitleNullOrEmpty) {
                            dirtyFlags |= 0x10L;
                    } else {
                            dirtyFlags |= 0x8L;
                    }
                }

                    // read description null or empty ? View.GONE : View.VISIBLE
                    libraryDescriptionViewGONEViewVISIBLE = ((libraryDescriptionNullOrEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read title null or empty ? View.GONE : View.VISIBLE
                    libraryTitleViewGONEViewVISIBLE = ((libraryTitleNullOrEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished

        if ((dirtyFlags & 0x4L) != 0) {
            // Listeners are set only when 0x4 is present, which after construction means the first
            // pass and any later invalidateAll.
            this.activityAttachmentDetailsClComments.setOnClickListener(mCallback4);
            this.imageViewShare.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // One partners-content value hides or shows four views together: the comments row,
                // the actions view, mboundView12 and mboundView6.
                this.activityAttachmentDetailsClComments.setVisibility(libraryPartnersLibrariesContentViewGONEViewVISIBLE);
                this.attachmentActionsViewActivityAttachmentDetails.setVisibility(libraryPartnersLibrariesContentViewGONEViewVISIBLE);
                // Loads the avatar through the BindingAdapters instance that the constructor
                // required, and gives the same view the user id.
                this.mBindingComponent.getBindingAdapters().setCircleImageUrl(this.imageViewRowDigitalLibraryAvatar, libraryRightImageUrl);
                this.imageViewRowDigitalLibraryAvatar.setUserId(libraryUserId);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, libraryBlockMessage);
                // The block message shows only when the attachment is blocked and is GONE
                // otherwise, including when library is null.
                this.mboundView1.setVisibility(libraryBlockedViewVISIBLEViewGONE);
                // Shows the plural view-count label computed from the resources above.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, labelViewsLibraryTotalViews);
                this.mboundView12.setVisibility(libraryPartnersLibrariesContentViewGONEViewVISIBLE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, libraryCreatedDate);
                // mboundView5 shares the description's visibility, so it disappears together with
                // an empty or null description.
                this.mboundView5.setVisibility(libraryDescriptionViewGONEViewVISIBLE);
                this.mboundView6.setVisibility(libraryPartnersLibrariesContentViewGONEViewVISIBLE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, labelLikeLibraryLikeCountValue);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, labelUnderstandLibraryUnderstandCount);
                // Shows the rate label, formatted from the rate or from 0.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, libraryRateText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewFragmentAttachmentDetails, libraryDescription);
                this.textViewFragmentAttachmentDetails.setVisibility(libraryDescriptionViewGONEViewVISIBLE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewFragmentAttachmentTite, libraryTitle);
                // The title view is hidden when the title is null or empty, so its text only
                // matters when the view is visible.
                this.textViewFragmentAttachmentTite.setVisibility(libraryTitleViewGONEViewVISIBLE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowDigitalLibraryDate, libraryPublishDate);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowDigitalLibraryUsername, libraryTeacherName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // attachmentDetailsHandler
        com.dratelin.attachment.AttachmentDetailsHandler attachmentDetailsHandler = mAttachmentDetailsHandler;
        // attachmentDetailsHandler != null
        boolean attachmentDetailsHandlerJavaLangObjectNull = false;



        // The handler was read into a local before the switch, so the null check and the call see
        // the same instance. Id 1 comes from the share image and id 2 from the comments row; any
        // other id does nothing.
        switch(sourceId) {
            case 1: {
                // attachmentDetailsHandler != null
                attachmentDetailsHandlerJavaLangObjectNull = (attachmentDetailsHandler) != (null);
                // A null handler turns the click into a no-op, with no exception.
                if (attachmentDetailsHandlerJavaLangObjectNull) {



                    // Passes the clicked share view on to the handler.
                    attachmentDetailsHandler.onShareClicked(callbackArg_0);
                }
                break;
            }
            case 2: {
                // attachmentDetailsHandler != null
                attachmentDetailsHandlerJavaLangObjectNull = (attachmentDetailsHandler) != (null);
                if (attachmentDetailsHandlerJavaLangObjectNull) {



                    // Passes the clicked comments row on to the handler.
                    attachmentDetailsHandler.onCommentsClicked(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): attachmentDetailsHandler
        flag 1 (0x2L): library
        flag 2 (0x4L): null
        flag 3 (0x8L): title null or empty false
        flag 4 (0x10L): title null or empty true
        flag 5 (0x20L): description null or empty false
        flag 6 (0x40L): description null or empty true
        flag 7 (0x80L): library.isBlocked() false
        flag 8 (0x100L): library.isBlocked() true
        flag 9 (0x200L): library.isPartnersLibrariesContent() false
        flag 10 (0x400L): library.isPartnersLibrariesContent() true
        flag 11 (0x800L): library.description == null false
        flag 12 (0x1000L): library.description == null true
        flag 13 (0x2000L): library.title == null false
        flag 14 (0x4000L): library.title == null true
        flag 15 (0x8000L): library.rate != null false
        flag 16 (0x10000L): library.rate != null true
    flag mapping end*/
    //end
}
