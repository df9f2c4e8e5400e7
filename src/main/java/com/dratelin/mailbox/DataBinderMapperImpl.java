/*
 * Maps the mailbox module's layout resources and binding variable ids to their data-binding
 * classes and names. getDataBinder takes a layout resource id and translates it through
 * INTERNAL_LAYOUT_ID_LOOKUP into a small internal id. It then checks the root view's tag against
 * the expected "layout/<name>_0" string before it constructs the matching binding implementation.
 * getLayoutId runs the reverse path, from tag string to resource id, through InnerLayoutIdLookup,
 * and convertBrIdToString reads names from InnerBrLookup. Each static table is filled once, when
 * its class is loaded, and only read afterward.
 */
package com.dratelin.mailbox;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratelin.mailbox.databinding.AcitvityRecipientsBindingImpl;
import com.dratelin.mailbox.databinding.ActivityComposeBindingImpl;
import com.dratelin.mailbox.databinding.BottomSheetStudentsBindingImpl;
import com.dratelin.mailbox.databinding.FragmentMailboxDetailsBindingImpl;
import com.dratelin.mailbox.databinding.InboxListRowItemBindingImpl;
import com.dratelin.mailbox.databinding.OutboxListRowItemBindingImpl;
import com.dratelin.mailbox.databinding.RowDraftItemBindingImpl;
import com.dratelin.mailbox.databinding.RowMailboxAttachmentBindingImpl;
import com.dratelin.mailbox.databinding.RowMultiSelectionTreeBindingImpl;
import com.dratelin.mailbox.databinding.RowStudentBottomSheetBindingImpl;
import com.dratelin.mailbox.databinding.TrashListRowItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("all")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 11 with no gaps. 0 is left free because SparseIntArray.get returns
   * 0 for a missing key, and getDataBinder treats that as "not handled here". Adding a layout
   * needs a new constant, a lookup entry, a switch case and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACITVITYRECIPIENTS = 1;

  private static final int LAYOUT_ACTIVITYCOMPOSE = 2;

  private static final int LAYOUT_BOTTOMSHEETSTUDENTS = 3;

  private static final int LAYOUT_FRAGMENTMAILBOXDETAILS = 4;

  private static final int LAYOUT_INBOXLISTROWITEM = 5;

  private static final int LAYOUT_OUTBOXLISTROWITEM = 6;

  private static final int LAYOUT_ROWDRAFTITEM = 7;

  private static final int LAYOUT_ROWMAILBOXATTACHMENT = 8;

  private static final int LAYOUT_ROWMULTISELECTIONTREE = 9;

  private static final int LAYOUT_ROWSTUDENTBOTTOMSHEET = 10;

  private static final int LAYOUT_TRASHLISTROWITEM = 11;

  /**
   * Keyed by R.layout resource id and valued by the internal constants above; the initial capacity
   * of 11 matches the number of entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    // Each resource id should appear once here, since a second put for the same key would
    // overwrite the earlier mapping.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.acitvity_recipients, LAYOUT_ACITVITYRECIPIENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_compose, LAYOUT_ACTIVITYCOMPOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_students, LAYOUT_BOTTOMSHEETSTUDENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mailbox_details, LAYOUT_FRAGMENTMAILBOXDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inbox_list_row_item, LAYOUT_INBOXLISTROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.outbox_list_row_item, LAYOUT_OUTBOXLISTROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_draft_item, LAYOUT_ROWDRAFTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_mailbox_attachment, LAYOUT_ROWMAILBOXATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_multi_selection_tree, LAYOUT_ROWMULTISELECTIONTREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_student_bottom_sheet, LAYOUT_ROWSTUDENTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trash_list_row_item, LAYOUT_TRASHLISTROWITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: passing R.layout.row_draft_item yields 7 and leads to RowDraftItemBindingImpl,
    // while any resource id not put in the table yields 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout must carry a tag on its root view; a missing tag fails with a
      // RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACITVITYRECIPIENTS: {
          // The tag must match exactly, including the "_0" suffix. equals is called on the
          // literal, so a tag that is not a String fails the comparison and reaches the
          // IllegalArgumentException, whose message includes the received tag.
          if ("layout/acitvity_recipients_0".equals(tag)) {
            return new AcitvityRecipientsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for acitvity_recipients is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPOSE: {
          if ("layout/activity_compose_0".equals(tag)) {
            return new ActivityComposeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_compose is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETSTUDENTS: {
          if ("layout/bottom_sheet_students_0".equals(tag)) {
            return new BottomSheetStudentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_students is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAILBOXDETAILS: {
          if ("layout/fragment_mailbox_details_0".equals(tag)) {
            return new FragmentMailboxDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mailbox_details is invalid. Received: " + tag);
        }
        case  LAYOUT_INBOXLISTROWITEM: {
          if ("layout/inbox_list_row_item_0".equals(tag)) {
            return new InboxListRowItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inbox_list_row_item is invalid. Received: " + tag);
        }
        case  LAYOUT_OUTBOXLISTROWITEM: {
          if ("layout/outbox_list_row_item_0".equals(tag)) {
            return new OutboxListRowItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for outbox_list_row_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWDRAFTITEM: {
          if ("layout/row_draft_item_0".equals(tag)) {
            return new RowDraftItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_draft_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWMAILBOXATTACHMENT: {
          if ("layout/row_mailbox_attachment_0".equals(tag)) {
            return new RowMailboxAttachmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_mailbox_attachment is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWMULTISELECTIONTREE: {
          if ("layout/row_multi_selection_tree_0".equals(tag)) {
            return new RowMultiSelectionTreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_multi_selection_tree is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSTUDENTBOTTOMSHEET: {
          if ("layout/row_student_bottom_sheet_0".equals(tag)) {
            return new RowStudentBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_student_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_TRASHLISTROWITEM: {
          if ("layout/trash_list_row_item_0".equals(tag)) {
            return new TrashListRowItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for trash_list_row_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from INTERNAL_LAYOUT_ID_LOOKUP, since every switch
    // case either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so ids outside 0 to 44 yield null; for
    // example 9 yields "draft" and 45 yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 11 equals the number of mappers added below. Each call builds a new list
    // holding new mapper instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dratelin.core.DataBinderMapperImpl());
    result.add(new com.dratelin.data.DataBinderMapperImpl());
    result.add(new com.dratelin.navigation.DataBinderMapperImpl());
    result.add(new com.dratelin.selection.DataBinderMapperImpl());
    result.add(new com.dratelin.storage.DataBinderMapperImpl());
    result.add(new com.jaiselrahman.filepicker.DataBinderMapperImpl());
    result.add(new org.xms.DataBinderMapperImpl());
    result.add(new org.xms.xg.DataBinderMapperImpl());
    result.add(new org.xms.xh.DataBinderMapperImpl());
    result.add(new org.xms.xmsaux.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds binding variable names indexed by their integer id. As a nested class, its table is
   * filled on first use, which is the first time convertBrIdToString reads sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(45);

    static {
      // Id 0 maps to "_all", and the remaining names run alphabetically from 1 to 44, filling the
      // capacity of 45.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "args");
      sKeys.put(3, "attachment");
      sKeys.put(4, "canShowTeacherName");
      sKeys.put(5, "currentPosition");
      sKeys.put(6, "currentTime");
      sKeys.put(7, "dateText");
      sKeys.put(8, "deleting");
      sKeys.put(9, "draft");
      sKeys.put(10, "durationText");
      sKeys.put(11, "enabled");
      sKeys.put(12, "error");
      sKeys.put(13, "errorMessage");
      sKeys.put(14, "group");
      sKeys.put(15, "handlers");
      sKeys.put(16, "hasAttachment");
      sKeys.put(17, "hasStudentGroup");
      sKeys.put(18, "icon");
      sKeys.put(19, "inbox");
      sKeys.put(20, "lecturesText");
      sKeys.put(21, "maxProgress");
      sKeys.put(22, "outbox");
      sKeys.put(23, "playingProgress");
      sKeys.put(24, "progress");
      sKeys.put(25, "recipientErrorText");
      sKeys.put(26, "recipients");
      sKeys.put(27, "repeatUntilText");
      sKeys.put(28, "repeatUntilVisible");
      sKeys.put(29, "school");
      sKeys.put(30, "selectable");
      sKeys.put(31, "selected");
      sKeys.put(32, "selectedPosition");
      sKeys.put(33, "shareWithText");
      sKeys.put(34, "showProgress");
      sKeys.put(35, "state");
      sKeys.put(36, "student");
      sKeys.put(37, "studentGroupsText");
      sKeys.put(38, "template");
      sKeys.put(39, "text");
      sKeys.put(40, "timeText");
      sKeys.put(41, "trash");
      sKeys.put(42, "uploading");
      sKeys.put(43, "user");
      sKeys.put(44, "userRole");
    }
  }

  /**
   * Tag-to-layout table used only by getLayoutId. Its keys are the same tag strings getDataBinder
   * compares against, so a renamed or added layout must be changed in both places.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/acitvity_recipients_0", R.layout.acitvity_recipients);
      sKeys.put("layout/activity_compose_0", R.layout.activity_compose);
      sKeys.put("layout/bottom_sheet_students_0", R.layout.bottom_sheet_students);
      sKeys.put("layout/fragment_mailbox_details_0", R.layout.fragment_mailbox_details);
      sKeys.put("layout/inbox_list_row_item_0", R.layout.inbox_list_row_item);
      sKeys.put("layout/outbox_list_row_item_0", R.layout.outbox_list_row_item);
      sKeys.put("layout/row_draft_item_0", R.layout.row_draft_item);
      sKeys.put("layout/row_mailbox_attachment_0", R.layout.row_mailbox_attachment);
      sKeys.put("layout/row_multi_selection_tree_0", R.layout.row_multi_selection_tree);
      sKeys.put("layout/row_student_bottom_sheet_0", R.layout.row_student_bottom_sheet);
      sKeys.put("layout/trash_list_row_item_0", R.layout.trash_list_row_item);
    }
  }
}
