/*
 * Carries the filter selection into the grade, subject and chapter dropdowns of the filter layout.
 * Their titles become the dropdown texts, and the subject and chapter input layouts are enabled
 * only once the step before them has a value. Setting the filter sets a dirty bit and requests a
 * rebind; executeBindings later takes and clears the bits under the object lock and pushes the
 * values to the views. The constructor maps the views into an eight-slot array, clears their tags
 * and starts with the full-rebind bit, so the first pass writes every text and enabled state.
 */
package com.dratelin.partnerscontentlibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratelin.partnerscontentlibrary.BR;
import com.dratelin.partnerscontentlibrary.R;
import com.dratelin.partnerscontentlibrary.filter.PartnerLibraryFilterHandler;

public class FragmentPartnerLibraryFilterBindingImpl extends FragmentPartnerLibraryFilterBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // These views are found by id rather than by binding tag: the grade input layout goes to slot
    // 6 and the progress bar to slot 7, after slots 0 to 5 have been filled from tagged views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.partner_library_grade_txt_input_layout, 6);
    sViewsWithIds.put(R.id.partner_library_progress_bar, 7);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentPartnerLibraryFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: index 0 is the root, 1 to 5 are the tagged views, and 6 and 7 are the id-mapped
    // views listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentPartnerLibraryFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order decides each field: 5 chapter text, 4 chapter layout, 1 grade text, 6 grade
    // layout, 7 progress bar, 3 subject text, 2 subject layout; no observable local fields are
    // registered.
    super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[5]
      , (com.google.android.material.textfield.TextInputLayout) bindings[4]
      , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[1]
      , (com.google.android.material.textfield.TextInputLayout) bindings[6]
      , (android.widget.ProgressBar) bindings[7]
      , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[3]
      , (com.google.android.material.textfield.TextInputLayout) bindings[2]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Tags are cleared only on the tagged views; the grade layout and progress bar were found by
    // id and keep their tags.
    this.mboundView0.setTag(null);
    this.partnerLibraryChapterAutoCompleteTxtView.setTag(null);
    this.partnerLibraryChapterTxtInputLayout.setTag(null);
    this.partnerLibraryGradeAutoCompleteTxtView.setTag(null);
    this.partnerLibrarySubjectAutoCompleteTxtView.setTag(null);
    this.partnerLibrarySubjectTxtInputLayout.setTag(null);
    setRootTag(root);
    // Queues a first binding pass so the views show the initial, still null, filter state.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, replacing any pending bits with the full-rebind bit alone,
        // which still matches the 0x5 mask in executeBindings.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero bit counts, including the all-ones start value held before the constructor
        // resets it.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for ids this layout does not declare; a value of the wrong type for a known id
    // fails at the cast.
    boolean variableSet = true;
    if (BR.parentContentLibraryFilter == variableId) {
      setParentContentLibraryFilter((com.dratelin.data.models.parentlibrary.ParentLibraryFilter) variable);
    }
    else if (BR.handlers == variableId) {
      setHandlers((com.dratelin.partnerscontentlibrary.filter.PartnerLibraryFilterHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setParentContentLibraryFilter(@Nullable com.dratelin.data.models.parentlibrary.ParentLibraryFilter ParentContentLibraryFilter) {
    this.mParentContentLibraryFilter = ParentContentLibraryFilter;
    synchronized(this) {
      // The OR keeps any other pending bit, such as a full rebind that has not run yet.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.parentContentLibraryFilter);
    super.requestRebind();
  }
  public void setHandlers(@Nullable PartnerLibraryFilterHandler Handlers) {
    // Only stores the value: no dirty bit is set and no rebind is requested, so this call does not
    // refresh the views.
    this.mHandlers = Handlers;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The snapshot and the reset happen together under the lock, so a setter running during this
    // pass sets a fresh bit for the next pass instead of having it lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String parentContentLibraryFilterGradeTitle = null;
    com.dratelin.data.models.parentlibrary.ParentLibraryFilter parentContentLibraryFilter = mParentContentLibraryFilter;
    java.lang.String parentContentLibraryFilterChapterTitle = null;
    java.lang.String parentContentLibraryFilterGradeTitleFoolParentContentLibraryFilterGrade = null;
    java.lang.String parentContentLibraryFilterSubjectTitle = null;
    com.dratelin.data.models.parentlibrary.Grade parentContentLibraryFilterGrade = null;
    boolean parentContentLibraryFilterGradeNotNull = false;
    com.dratelin.data.models.parentlibrary.Subject parentContentLibraryFilterSubject = null;
    boolean parentContentLibraryFilterSubjectNotNull = false;
    com.dratelin.data.models.parentlibrary.Chapter parentContentLibraryFilterChapter = null;
    java.lang.String parentContentLibraryFilterSubjectParentContentLibraryFilterSubjectTitle = null;
    java.lang.String parentContentLibraryFilterChapterParentContentLibraryFilterChapterTitle = null;

    // 0x5 covers both the filter bit 0x1 and the full-rebind bit 0x4.
    if ((dirtyFlags & 0x5L) != 0) {



        // A null filter leaves grade, subject and chapter null, so all three texts are cleared and
        // both dependent layouts are disabled.
        if (parentContentLibraryFilter != null) {
          // read parentContentLibraryFilter.grade
          parentContentLibraryFilterGrade = parentContentLibraryFilter.getGrade();
          // read parentContentLibraryFilter.chapter
          parentContentLibraryFilterChapter = parentContentLibraryFilter.getChapter();
          // read parentContentLibraryFilter.subject
          parentContentLibraryFilterSubject = parentContentLibraryFilter.getSubject();
        }


        // read parentContentLibraryFilter.grade != null
        parentContentLibraryFilterGradeNotNull = (parentContentLibraryFilterGrade) != (null);
        // read parentContentLibraryFilter.subject != null
        parentContentLibraryFilterSubjectNotNull = (parentContentLibraryFilterSubject) != (null);
        if((dirtyFlags & 0x5L) != 0) {
          if(parentContentLibraryFilterGradeNotNull) {
                dirtyFlags |= 0x10L;
          }
          else {
                dirtyFlags |= 0x8L;
          }
        }
        if((dirtyFlags & 0x5L) != 0) {
          if(parentContentLibraryFilterSubjectNotNull) {
                dirtyFlags |= 0x40L;
          }
          else {
                dirtyFlags |= 0x20L;
          }
        }


        if (parentContentLibraryFilterGrade != null) {
          // read parentContentLibraryFilter.grade.title
          parentContentLibraryFilterGradeTitle = parentContentLibraryFilterGrade.getTitle();
        }
        if (parentContentLibraryFilterChapter != null) {
          // read parentContentLibraryFilter.chapter.title
          parentContentLibraryFilterChapterParentContentLibraryFilterChapterTitle = parentContentLibraryFilterChapter.getTitle();
        }
        if (parentContentLibraryFilterSubject != null) {
          // read parentContentLibraryFilter.subject.title
          parentContentLibraryFilterSubjectParentContentLibraryFilterSubjectTitle = parentContentLibraryFilterSubject.getTitle();
        }


        // read (parentContentLibraryFilter.grade != null) ? parentContentLibraryFilter.grade.title : null
        parentContentLibraryFilterGradeTitleFoolParentContentLibraryFilterGrade = ((parentContentLibraryFilterGradeNotNull) ? (parentContentLibraryFilterGradeTitle) : (null));
        parentContentLibraryFilterChapterTitle = parentContentLibraryFilterChapterParentContentLibraryFilterChapterTitle;
        parentContentLibraryFilterSubjectTitle = parentContentLibraryFilterSubjectParentContentLibraryFilterSubjectTitle;
    }
    if ((dirtyFlags & 0x5L) != 0) {

      // Example: with a grade set and the subject null, the grade text shows the grade title, the
      // subject layout is enabled, the subject and chapter texts are empty, and the chapter layout
      // is disabled.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.partnerLibraryChapterAutoCompleteTxtView, parentContentLibraryFilterChapterTitle);
      this.partnerLibraryChapterTxtInputLayout.setEnabled(parentContentLibraryFilterSubjectNotNull);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.partnerLibraryGradeAutoCompleteTxtView, parentContentLibraryFilterGradeTitleFoolParentContentLibraryFilterGrade);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.partnerLibrarySubjectAutoCompleteTxtView, parentContentLibraryFilterSubjectTitle);
      // The subject layout follows the grade and the chapter layout follows the subject, which
      // enforces the order grade, then subject, then chapter.
      this.partnerLibrarySubjectTxtInputLayout.setEnabled(parentContentLibraryFilterGradeNotNull);
    }
  }
  // 0x1L: filter changed, 0x4L: full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
