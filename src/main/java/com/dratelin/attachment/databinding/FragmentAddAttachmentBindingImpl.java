/*
 * Connects an inflated screen layout to typed view references. A static table gives each view ID a
 * slot in a 96-entry array. The public constructor has the binding library fill that array by
 * walking the view tree under root. The private constructor casts each slot and passes it to the
 * superclass in that class's parameter order. Slot 0 holds the root RelativeLayout, which this
 * class keeps itself. No expressions or variables are bound, so the rebind cycle (invalidateAll,
 * requestRebind, executeBindings) only sets and clears one dirty bit under the instance lock.
 */
package com.dratelin.attachment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.attachment.R;

/**
 * Keeps per instance only the root view and the dirty flag; every other view found is handed to
 * the superclass constructor once and not stored here.
 */
public class FragmentAddAttachmentBindingImpl extends FragmentAddAttachmentBinding  {

    /**
     * Null means mapBindings maps no included layouts into nested bindings for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view resource ID to its index in the bindings array; lookup is by ID, so a view
     * missing from the inflated tree leaves its slot null instead of failing here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 0 never appears in the table because slot 0 is the root view; entries run from 1
        // through 95 with no gaps, which is why 96 slots are requested.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is cast to LinearLayout in the constructor, so the view carrying this ID must be
        // one.
        sViewsWithIds.put(R.id.linear_layout_fragment_add_attachment_parent, 1);
        // Example: the title field's ID maps to 2, so mapBindings stores that view at bindings[2]
        // and the constructor casts bindings[2] to TextInputEditText before passing it up.
        sViewsWithIds.put(R.id.edit_text_fragment_add_attachment_title, 2);
        sViewsWithIds.put(R.id.edit_text_fragment_add_attachment_description, 3);
        sViewsWithIds.put(R.id.checkbox_fragment_add_attachment_share_on_timeline, 4);
        sViewsWithIds.put(R.id.edit_text_fragment_add_attachment_publish_date, 5);
        sViewsWithIds.put(R.id.edit_text_fragment_add_attachment_publish_time, 6);
        sViewsWithIds.put(R.id.layout_fragment_add_attachment_lecture, 7);
        sViewsWithIds.put(R.id.edit_text_fragment_add_attachment_lecture, 8);
        sViewsWithIds.put(R.id.layout_fragment_add_attachment_student, 9);
        sViewsWithIds.put(R.id.edit_text_fragment_add_attachment_student, 10);
        sViewsWithIds.put(R.id.auto_complete_text_view_fragment_add_attachment_sharing_level, 11);
        sViewsWithIds.put(R.id.layout_fragment_add_attachment_preparations, 12);
        sViewsWithIds.put(R.id.auto_complete_text_view_fragment_add_attachment_preparations, 13);
        sViewsWithIds.put(R.id.text_input_layout_fragment_add_attachment_sharing_to_custom_library, 14);
        sViewsWithIds.put(R.id.edit_text_fragment_add_attachment_sharing_to_custom_library, 15);
        sViewsWithIds.put(R.id.edit_text_fragment_add_attachment_add_tag, 16);
        sViewsWithIds.put(R.id.button_fragment_add_attachment_add_tag, 17);
        sViewsWithIds.put(R.id.chip_group_fragment_add_attachment_tags, 18);
        sViewsWithIds.put(R.id.radio_group_fragment_add_attachment_video_urls, 19);
        // Indices 20, 32, 44 and 56 are cast to RadioButton in the constructor despite the word
        // checkbox in their ID names, so the views at those IDs must be RadioButtons or
        // construction throws ClassCastException.
        sViewsWithIds.put(R.id.checkbox_fragment_add_attachment_youtube, 20);
        // Each link row takes two consecutive slots, the TextInputLayout at an odd index and its
        // edit text at the next even one; for example link row 1 lands at 23 and its field at 24,
        // and the same pattern holds for the Vimeo and OneDrive rows.
        sViewsWithIds.put(R.id.layout_fragment_add_attachment_youtube_link, 21);
        sViewsWithIds.put(R.id.edit_text_fragment_add_attachment_youtube_link, 22);
        sViewsWithIds.put(R.id.layout_fragment_add_attachment_youtube_link_1, 23);
        sViewsWithIds.put(R.id.edit_text_fragment_add_attachment_youtube_link_1, 24);
        sViewsWithIds.put(R.id.layout_fragment_add_attachment_youtube_link_2, 25);
        sViewsWithIds.put(R.id.edit_text_fragment_add_attachment_youtube_link_2, 26);
        sViewsWithIds.put(R.id.layout_fragment_add_attachment_youtube_link_3, 27);
        sViewsWithIds.put(R.id.edit_text_fragment_add_attachment_youtube_link_3, 28);
        sViewsWithIds.put(R.id.layout_fragment_add_attachment_youtube_link_4, 29);
        sViewsWithIds.put(R.id.edit_text_fragment_add_attachment_youtube_link_4, 30);
        sViewsWithIds.put(R.id.button_fragment_add_youtube_links, 31);
        sViewsWithIds.put(R.id.checkbox_fragment_add_attachment_viemo, 32);
        sViewsWithIds.put(R.id.layout_fragment_add_attachment_vimeo_link, 33);
        sViewsWithIds.put(R.id.edit_text_fragment_add_attachment_vimeo_link, 34);
        sViewsWithIds.put(R.id.layout_fragment_add_attachment_vimeo_link_1, 35);
        sViewsWithIds.put(R.id.edit_text_fragment_add_attachment_vimeo_link_1, 36);
        sViewsWithIds.put(R.id.layout_fragment_add_attachment_vimeo_link_2, 37);
        sViewsWithIds.put(R.id.edit_text_fragment_add_attachment_vimeo_link_2, 38);
        sViewsWithIds.put(R.id.layout_fragment_add_attachment_vimeo_link_3, 39);
        sViewsWithIds.put(R.id.edit_text_fragment_add_attachment_vimeo_link_3, 40);
        sViewsWithIds.put(R.id.layout_fragment_add_attachment_vimeo_link_4, 41);
        sViewsWithIds.put(R.id.edit_text_fragment_add_attachment_vimeo_link_4, 42);
        sViewsWithIds.put(R.id.button_fragment_add_vimeo_links, 43);
        sViewsWithIds.put(R.id.checkbox_fragment_add_attachment_one_drive, 44);
        sViewsWithIds.put(R.id.layout_fragment_add_attachment_one_drive_link, 45);
        sViewsWithIds.put(R.id.edit_text_fragment_add_attachment_one_drive_link, 46);
        sViewsWithIds.put(R.id.layout_fragment_add_attachment_one_drive_link_1, 47);
        sViewsWithIds.put(R.id.edit_text_fragment_add_attachment_one_drive_link_1, 48);
        sViewsWithIds.put(R.id.layout_fragment_add_attachment_one_drive_link_2, 49);
        sViewsWithIds.put(R.id.edit_text_fragment_add_attachment_one_drive_link_2, 50);
        sViewsWithIds.put(R.id.layout_fragment_add_attachment_one_drive_link_3, 51);
        sViewsWithIds.put(R.id.edit_text_fragment_add_attachment_one_drive_link_3, 52);
        sViewsWithIds.put(R.id.layout_fragment_add_attachment_one_drive_link_4, 53);
        sViewsWithIds.put(R.id.edit_text_fragment_add_attachment_one_drive_link_4, 54);
        sViewsWithIds.put(R.id.button_fragment_add_one_drive_links, 55);
        sViewsWithIds.put(R.id.checkbox_fragment_add_attachment_local_file, 56);
        sViewsWithIds.put(R.id.layout_fragment_add_attachment_attach_image, 57);
        sViewsWithIds.put(R.id.checkbox_fragment_add_attachment_allow_download, 58);
        sViewsWithIds.put(R.id.image_view_fragment_add_attachment_attach_cover_image, 59);
        sViewsWithIds.put(R.id.text_view_fragment_add_attachment_image_name, 60);
        sViewsWithIds.put(R.id.checkbox_fragment_add_attachment_allow_download_videos, 61);
        sViewsWithIds.put(R.id.layout_fragment_add_attachment_attach_file, 62);
        sViewsWithIds.put(R.id.image_view_fragment_add_attachment_attach_file, 63);
        sViewsWithIds.put(R.id.text_view_fragment_add_attachment_file_name, 64);
        sViewsWithIds.put(R.id.text_input_fragment_add_attachment_video_read_progress, 65);
        sViewsWithIds.put(R.id.fragment_add_attachment_imgView_video_read_progress, 66);
        sViewsWithIds.put(R.id.fragment_add_attachment_textView_video_read_progress_key, 67);
        sViewsWithIds.put(R.id.fragment_add_attachment_textView_video_read_progress_value, 68);
        // Index 69 is the first view passed to the superclass constructor, ahead of every lower
        // index.
        sViewsWithIds.put(R.id.appCompatImageView5, 69);
        // Each numbered attachment row uses five slots in a fixed order (layout, cover image,
        // image name, material icon, material name); row 2, for example, occupies 75 through 79.
        sViewsWithIds.put(R.id.layout_fragment_add_attachment_attach_image_1, 70);
        sViewsWithIds.put(R.id.image_view_fragment_add_attachment_attach_cover_image_1, 71);
        sViewsWithIds.put(R.id.text_view_fragment_add_attachment_image_name_1, 72);
        sViewsWithIds.put(R.id.image_view_fragment_add_attachment_attach_fmaterial_1, 73);
        sViewsWithIds.put(R.id.text_view_fragment_add_attachment_fmaterial_name_1, 74);
        sViewsWithIds.put(R.id.layout_fragment_add_attachment_attach_image_2, 75);
        sViewsWithIds.put(R.id.image_view_fragment_add_attachment_attach_cover_image_2, 76);
        sViewsWithIds.put(R.id.text_view_fragment_add_attachment_image_name_2, 77);
        sViewsWithIds.put(R.id.image_view_fragment_add_attachment_attach_fmaterial_2, 78);
        sViewsWithIds.put(R.id.text_view_fragment_add_attachment_fmaterial_name_2, 79);
        sViewsWithIds.put(R.id.layout_fragment_add_attachment_attach_image_3, 80);
        sViewsWithIds.put(R.id.image_view_fragment_add_attachment_attach_cover_image_3, 81);
        sViewsWithIds.put(R.id.text_view_fragment_add_attachment_image_name_3, 82);
        sViewsWithIds.put(R.id.image_view_fragment_add_attachment_attach_fmaterial_3, 83);
        sViewsWithIds.put(R.id.text_view_fragment_add_attachment_fmaterial_name_3, 84);
        sViewsWithIds.put(R.id.layout_fragment_add_attachment_attach_image_4, 85);
        sViewsWithIds.put(R.id.image_view_fragment_add_attachment_attach_cover_image_4, 86);
        sViewsWithIds.put(R.id.text_view_fragment_add_attachment_image_name_4, 87);
        sViewsWithIds.put(R.id.image_view_fragment_add_attachment_attach_fmaterial_4, 88);
        sViewsWithIds.put(R.id.text_view_fragment_add_attachment_fmaterial_name_4, 89);
        sViewsWithIds.put(R.id.button_fragment_add_more_videos, 90);
        sViewsWithIds.put(R.id.text_view_fragment_add_attachment_file_names, 91);
        sViewsWithIds.put(R.id.button_fragment_add_attachment_upload, 92);
        sViewsWithIds.put(R.id.progress_bar_fragment_add_attachment_upload, 93);
        // Slot 94 is cast to the app's ErrorView type, so the view with this ID must be of that
        // class.
        sViewsWithIds.put(R.id.error_view_fragment_add_attachment, 94);
        // Index 95 is the highest, so a new view would take 96 and the size passed to mapBindings
        // would have to grow to 97; otherwise its slot falls outside the array.
        sViewsWithIds.put(R.id.progress_bar_fragment_attachment, 95);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Entry point for an already inflated root: mapBindings walks root's view tree, places each
     * view whose ID is in sViewsWithIds at its mapped index in a new 96-element array, and the
     * result is passed to the private constructor.
     */
    public FragmentAddAttachmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 96, sIncludes, sViewsWithIds));
    }
    /**
     * The array is read only here, by fixed index, and is not kept after construction.
     */
    private FragmentAddAttachmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the base class's count of observable local fields, which agrees with
        // onFieldChange having nothing to react to. The arguments follow the superclass parameter
        // order, not index order. Reordering them can silently pass the wrong view wherever
        // neighbouring types match, such as the many TextInputEditText slots, while a type
        // mismatch throws ClassCastException here. A null slot passes through its cast as null.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[69]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (androidx.appcompat.widget.AppCompatButton) bindings[92]
            , (com.google.android.material.button.MaterialButton) bindings[90]
            , (com.google.android.material.button.MaterialButton) bindings[55]
            , (com.google.android.material.button.MaterialButton) bindings[43]
            , (com.google.android.material.button.MaterialButton) bindings[31]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[58]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[61]
            , (android.widget.RadioButton) bindings[56]
            , (android.widget.RadioButton) bindings[44]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[4]
            , (android.widget.RadioButton) bindings[32]
            , (android.widget.RadioButton) bindings[20]
            , (com.google.android.material.chip.ChipGroup) bindings[18]
            , (com.google.android.material.textfield.TextInputEditText) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[46]
            , (com.google.android.material.textfield.TextInputEditText) bindings[48]
            , (com.google.android.material.textfield.TextInputEditText) bindings[50]
            , (com.google.android.material.textfield.TextInputEditText) bindings[52]
            , (com.google.android.material.textfield.TextInputEditText) bindings[54]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[34]
            , (com.google.android.material.textfield.TextInputEditText) bindings[36]
            , (com.google.android.material.textfield.TextInputEditText) bindings[38]
            , (com.google.android.material.textfield.TextInputEditText) bindings[40]
            , (com.google.android.material.textfield.TextInputEditText) bindings[42]
            , (com.google.android.material.textfield.TextInputEditText) bindings[22]
            , (com.google.android.material.textfield.TextInputEditText) bindings[24]
            , (com.google.android.material.textfield.TextInputEditText) bindings[26]
            , (com.google.android.material.textfield.TextInputEditText) bindings[28]
            , (com.google.android.material.textfield.TextInputEditText) bindings[30]
            , (com.dratelin.core.custom.views.ErrorView) bindings[94]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[66]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[67]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[68]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[59]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[71]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[76]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[81]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[86]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[63]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[73]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[78]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[83]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[88]
            , (android.widget.LinearLayout) bindings[62]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.LinearLayout) bindings[70]
            , (android.widget.LinearLayout) bindings[75]
            , (android.widget.LinearLayout) bindings[80]
            , (android.widget.LinearLayout) bindings[85]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[45]
            , (com.google.android.material.textfield.TextInputLayout) bindings[47]
            , (com.google.android.material.textfield.TextInputLayout) bindings[49]
            , (com.google.android.material.textfield.TextInputLayout) bindings[51]
            , (com.google.android.material.textfield.TextInputLayout) bindings[53]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[33]
            , (com.google.android.material.textfield.TextInputLayout) bindings[35]
            , (com.google.android.material.textfield.TextInputLayout) bindings[37]
            , (com.google.android.material.textfield.TextInputLayout) bindings[39]
            , (com.google.android.material.textfield.TextInputLayout) bindings[41]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[23]
            , (com.google.android.material.textfield.TextInputLayout) bindings[25]
            , (com.google.android.material.textfield.TextInputLayout) bindings[27]
            , (com.google.android.material.textfield.TextInputLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[93]
            , (android.widget.ProgressBar) bindings[95]
            , (android.widget.RadioGroup) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[65]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[64]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[91]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[74]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[79]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[84]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[89]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[60]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[72]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[77]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[82]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[87]
            );
        // Slot 0 holds the root view, so this cast requires the layout's top element to be a
        // RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain view tag after the mapping pass has used it, so that marker does
        // not stay on the view.
        this.mboundView0.setTag(null);
        // Stores this binding on root under the library's own keyed tag, so the binding can later
        // be looked up from the root view; that keyed tag is separate from the plain tag cleared
        // just above.
        setRootTag(root);
        // Runs last so every reference is assigned before the first rebind is queued; it narrows
        // the dirty flags from all bits set to bit 0 alone.
        invalidateAll();
    }

    /**
     * Marks the whole binding stale and schedules a pass; requestRebind is called after the
     * synchronized block, so the lock is not held while the library schedules or runs
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use; any nonzero value keeps hasPendingBindings true
                // until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true between invalidateAll and the next executeBindings, and also before the
     * constructor's invalidateAll, since mDirtyFlags starts with every bit set.
     */
    @Override
    public boolean hasPendingBindings() {
        // Reads under the same instance lock as every write of mDirtyFlags, so a flag set on one
        // thread is visible here on another.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and ignores both arguments; true is returned for every variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No fields are observed, since the count passed up is 0, so no change can require a rebind
     * and every call returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to evaluate, a rebind pass only clears the flags; view contents stay as
     * the layout and other code set them.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
