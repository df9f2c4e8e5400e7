/*
 * Maps this module's data-binding layouts to their generated binding classes, and lists the
 * mappers of the other modules it depends on. A layout resource id is first turned into a local
 * code from 1 to 9 through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then checks the root view's
 * tag against that layout's expected tag string and builds the matching binding. getLayoutId goes
 * the other way, from tag string to resource id, and convertBrIdToString turns a bindable-variable
 * id into its name. All tables are static and filled in static initializers, so every instance
 * shares them and no call order is needed.
 */
package com.dratelin.attachment;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratelin.attachment.databinding.ActivityAttachmentDetailsBindingImpl;
import com.dratelin.attachment.databinding.FragmentAddAttachmentBindingImpl;
import com.dratelin.attachment.databinding.FragmentAttachmentCommentsBottomSheetBindingImpl;
import com.dratelin.attachment.databinding.FragmentPartnerLibraryShareBindingImpl;
import com.dratelin.attachment.databinding.RowAttachmentCommentBindingImpl;
import com.dratelin.attachment.databinding.RowAttachmentSubAttachmentBindingImpl;
import com.dratelin.attachment.databinding.RowAttachmentSubVideoBindingImpl;
import com.dratelin.attachment.databinding.ViewHorizontalAttachmentActionsBindingImpl;
import com.dratelin.attachment.databinding.ViewVerticalAttachmentActionsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; each method reads only static tables or builds fresh objects, so any
 * instance behaves like any other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 is kept to
   * mean a layout this mapper does not know.
   */
  private static final int LAYOUT_ACTIVITYATTACHMENTDETAILS = 1;

  private static final int LAYOUT_FRAGMENTADDATTACHMENT = 2;

  private static final int LAYOUT_FRAGMENTATTACHMENTCOMMENTSBOTTOMSHEET = 3;

  private static final int LAYOUT_FRAGMENTPARTNERLIBRARYSHARE = 4;

  private static final int LAYOUT_ROWATTACHMENTCOMMENT = 5;

  private static final int LAYOUT_ROWATTACHMENTSUBATTACHMENT = 6;

  private static final int LAYOUT_ROWATTACHMENTSUBVIDEO = 7;

  private static final int LAYOUT_VIEWHORIZONTALATTACHMENTACTIONS = 8;

  private static final int LAYOUT_VIEWVERTICALATTACHMENTACTIONS = 9;

  /**
   * Keys are R.layout ids and values are the local codes; the capacity of 9 matches the nine
   * entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_attachment_details, LAYOUT_ACTIVITYATTACHMENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_attachment, LAYOUT_FRAGMENTADDATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_attachment_comments_bottom_sheet, LAYOUT_FRAGMENTATTACHMENTCOMMENTSBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_partner_library_share, LAYOUT_FRAGMENTPARTNERLIBRARYSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_attachment_comment, LAYOUT_ROWATTACHMENTCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_attachment_sub_attachment, LAYOUT_ROWATTACHMENTSUBATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_attachment_sub_video, LAYOUT_ROWATTACHMENTSUBVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_horizontal_attachment_actions, LAYOUT_VIEWHORIZONTALATTACHMENTACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_vertical_attachment_actions, LAYOUT_VIEWVERTICALATTACHMENTACTIONS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.row_attachment_comment yields 5 and reaches the row-comment case. A layout
    // id not in the table yields 0, the check fails, and the method returns null without reading
    // the tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag tells which layout the view came from, so a null tag fails here, before any
      // case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYATTACHMENTDETAILS: {
          // Each case accepts only its layout's tag ending in _0, the same strings used as keys in
          // InnerLayoutIdLookup. Any other tag raises IllegalArgumentException naming the tag
          // received, for example a view from another layout passed with this id.
          if ("layout/activity_attachment_details_0".equals(tag)) {
            return new ActivityAttachmentDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_attachment_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDATTACHMENT: {
          if ("layout/fragment_add_attachment_0".equals(tag)) {
            return new FragmentAddAttachmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_attachment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTATTACHMENTCOMMENTSBOTTOMSHEET: {
          if ("layout/fragment_attachment_comments_bottom_sheet_0".equals(tag)) {
            return new FragmentAttachmentCommentsBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_attachment_comments_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPARTNERLIBRARYSHARE: {
          if ("layout/fragment_partner_library_share_0".equals(tag)) {
            return new FragmentPartnerLibraryShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_partner_library_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWATTACHMENTCOMMENT: {
          if ("layout/row_attachment_comment_0".equals(tag)) {
            return new RowAttachmentCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_attachment_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWATTACHMENTSUBATTACHMENT: {
          if ("layout/row_attachment_sub_attachment_0".equals(tag)) {
            return new RowAttachmentSubAttachmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_attachment_sub_attachment is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWATTACHMENTSUBVIDEO: {
          if ("layout/row_attachment_sub_video_0".equals(tag)) {
            return new RowAttachmentSubVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_attachment_sub_video is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHORIZONTALATTACHMENTACTIONS: {
          if ("layout/view_horizontal_attachment_actions_0".equals(tag)) {
            return new ViewHorizontalAttachmentActionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_horizontal_attachment_actions is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWVERTICALATTACHMENTACTIONS: {
          if ("layout/view_vertical_attachment_actions_0".equals(tag)) {
            return new ViewVerticalAttachmentActionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_vertical_attachment_actions is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since each of the nine codes
    // either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, which keeps views[0] below in range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked for null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for this module's layouts the method returns null once the tag
      // check passes.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0. Example: "layout/fragment_add_attachment_0" gives
    // R.layout.fragment_add_attachment.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key, so ids outside 0 to 46 give null; id 0 gives
    // "_all".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 13 equals the number of mappers added below. Each call builds new mapper
    // instances in this fixed order, so callers never share a list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dratelin.attachmentcomponents.DataBinderMapperImpl());
    result.add(new com.dratelin.core.DataBinderMapperImpl());
    result.add(new com.dratelin.data.DataBinderMapperImpl());
    result.add(new com.dratelin.navigation.DataBinderMapperImpl());
    result.add(new com.dratelin.selection.DataBinderMapperImpl());
    result.add(new com.dratelin.storage.DataBinderMapperImpl());
    result.add(new com.dratelin.utils.DataBinderMapperImpl());
    result.add(new com.jaiselrahman.filepicker.DataBinderMapperImpl());
    result.add(new org.xms.DataBinderMapperImpl());
    result.add(new org.xms.xg.DataBinderMapperImpl());
    result.add(new org.xms.xh.DataBinderMapperImpl());
    result.add(new org.xms.xmsaux.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class so the 47-entry table is built on the first use of convertBrIdToString,
   * through Java's lazy class initialization, and not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(47);

    static {
      // Ids run densely from 0 to 46, with "_all" first and the other names in alphabetical order;
      // the 47 entries match the capacity given above.
      sKeys.put(0, "_all");
      sKeys.put(1, "alertDialogFragmentArgs");
      sKeys.put(2, "alertDialogHandler");
      sKeys.put(3, "attachment");
      sKeys.put(4, "attachmentCommentsHandler");
      sKeys.put(5, "attachmentDetailsHandler");
      sKeys.put(6, "canShowTeacherName");
      sKeys.put(7, "comment");
      sKeys.put(8, "currentPosition");
      sKeys.put(9, "currentTime");
      sKeys.put(10, "dateBottomSheetFragment");
      sKeys.put(11, "dateText");
      sKeys.put(12, "deleting");
      sKeys.put(13, "durationText");
      sKeys.put(14, "enabled");
      sKeys.put(15, "error");
      sKeys.put(16, "errorMessage");
      sKeys.put(17, "group");
      sKeys.put(18, "handlers");
      sKeys.put(19, "hasStudentGroup");
      sKeys.put(20, "icon");
      sKeys.put(21, "lecturesText");
      sKeys.put(22, "library");
      sKeys.put(23, "maxProgress");
      sKeys.put(24, "messageBottomSheetFragmentArgs");
      sKeys.put(25, "messageBottomSheetHandler");
      sKeys.put(26, "playingProgress");
      sKeys.put(27, "progress");
      sKeys.put(28, "recipientErrorText");
      sKeys.put(29, "repeatUntilText");
      sKeys.put(30, "repeatUntilVisible");
      sKeys.put(31, "school");
      sKeys.put(32, "selectable");
      sKeys.put(33, "selected");
      sKeys.put(34, "selectedPosition");
      sKeys.put(35, "shareWithText");
      sKeys.put(36, "showProgress");
      sKeys.put(37, "state");
      sKeys.put(38, "studentGroupsText");
      sKeys.put(39, "subAttachment");
      sKeys.put(40, "template");
      sKeys.put(41, "text");
      sKeys.put(42, "timeHourMinuteAMPMBottomSheetFragment");
      sKeys.put(43, "timeHourMinuteSecondBottomSheetFragment");
      sKeys.put(44, "timeText");
      sKeys.put(45, "title");
      sKeys.put(46, "uploading");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: each tag string maps back to its layout id. It is
   * loaded lazily on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_attachment_details_0", com.dratelin.attachment.R.layout.activity_attachment_details);
      sKeys.put("layout/fragment_add_attachment_0", com.dratelin.attachment.R.layout.fragment_add_attachment);
      sKeys.put("layout/fragment_attachment_comments_bottom_sheet_0", com.dratelin.attachment.R.layout.fragment_attachment_comments_bottom_sheet);
      sKeys.put("layout/fragment_partner_library_share_0", com.dratelin.attachment.R.layout.fragment_partner_library_share);
      sKeys.put("layout/row_attachment_comment_0", com.dratelin.attachment.R.layout.row_attachment_comment);
      sKeys.put("layout/row_attachment_sub_attachment_0", com.dratelin.attachment.R.layout.row_attachment_sub_attachment);
      sKeys.put("layout/row_attachment_sub_video_0", com.dratelin.attachment.R.layout.row_attachment_sub_video);
      sKeys.put("layout/view_horizontal_attachment_actions_0", com.dratelin.attachment.R.layout.view_horizontal_attachment_actions);
      sKeys.put("layout/view_vertical_attachment_actions_0", com.dratelin.attachment.R.layout.view_vertical_attachment_actions);
    }
  }
}
