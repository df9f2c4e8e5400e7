package com.dratelin.notification;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves layout ids and binding variable ids for this module's only bound layout, and lists the
 * mappers of the other modules so their layouts resolve too.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Must stay above zero, because SparseIntArray.get returns 0 for a key it lacks and the lookups
   * below treat 0 as "not this module's layout".
   */
  private static final int LAYOUT_ROWNOTIFICATIONLIST = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dratelin.notification.R.layout.row_notification_list, LAYOUT_ROWNOTIFICATIONLIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module maps to 0, skips the block and returns null, so the caller
    // can go on to the mappers from collectDependencies.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is what picks the binding, so a known layout whose root has no tag is an error
      // here rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ROWNOTIFICATIONLIST: {
          // Must match the key in InnerLayoutIdLookup exactly. A mismatched tag throws instead of
          // returning null, so a stale layout fails at once.
          if ("layout/row_notification_list_0".equals(tag)) {
            return new com.dratelin.notification.databinding.RowNotificationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_notification_list is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // With null or no views there is no root tag to check, so no binding can be chosen.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout this still throws on a missing tag, but it always ends in null because no
    // multi-root binding exists for row_notification_list.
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
    // Null maps to 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // A missing key returns null from the map, and that is turned into 0 instead of being unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids that are not in the table give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 32 equals the number of mappers added below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(32);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dratelin.announcements.DataBinderMapperImpl());
    result.add(new com.dratelin.asessments.DataBinderMapperImpl());
    result.add(new com.dratelin.assignments.DataBinderMapperImpl());
    result.add(new com.dratelin.attendance.DataBinderMapperImpl());
    result.add(new com.dratelin.behaviours.DataBinderMapperImpl());
    result.add(new com.dratelin.bustracking.DataBinderMapperImpl());
    result.add(new com.dratelin.callchild.DataBinderMapperImpl());
    result.add(new com.dratelin.classvisits.DataBinderMapperImpl());
    result.add(new com.dratelin.core.DataBinderMapperImpl());
    result.add(new com.dratelin.courses.DataBinderMapperImpl());
    result.add(new com.dratelin.data.DataBinderMapperImpl());
    result.add(new com.dratelin.eportfolio.DataBinderMapperImpl());
    result.add(new com.dratelin.home.DataBinderMapperImpl());
    result.add(new com.dratelin.homelocation.DataBinderMapperImpl());
    result.add(new com.dratelin.main.DataBinderMapperImpl());
    result.add(new com.dratelin.mycard.DataBinderMapperImpl());
    result.add(new com.dratelin.navigation.DataBinderMapperImpl());
    result.add(new com.dratelin.notigation.DataBinderMapperImpl());
    result.add(new com.dratelin.offlinevideos.DataBinderMapperImpl());
    result.add(new com.dratelin.schools.DataBinderMapperImpl());
    result.add(new com.dratelin.storage.DataBinderMapperImpl());
    result.add(new com.dratelin.support.DataBinderMapperImpl());
    result.add(new com.dratelin.surveys.DataBinderMapperImpl());
    result.add(new com.dratelin.switchroles.DataBinderMapperImpl());
    result.add(new com.dratelin.switchsemester.DataBinderMapperImpl());
    result.add(new com.dratelin.utils.DataBinderMapperImpl());
    result.add(new com.dratelin.vcr.DataBinderMapperImpl());
    result.add(new org.xms.DataBinderMapperImpl());
    result.add(new org.xms.xg.DataBinderMapperImpl());
    result.add(new org.xms.xh.DataBinderMapperImpl());
    result.add(new org.xms.xmsaux.DataBinderMapperImpl());
    return result;
  }

  /**
   * Index to name table for binding variable ids. Each index must equal the id given to that name
   * in BR, and 0 is reserved for "_all". The initial capacity of 115 equals the number of entries.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(115);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "activeSection");
      sKeys.put(2, "addVcrFragment");
      sKeys.put(3, "alertDialogFragmentArgs");
      sKeys.put(4, "alertDialogHandler");
      sKeys.put(5, "announcemetItem");
      sKeys.put(6, "args");
      sKeys.put(7, "assessment");
      sKeys.put(8, "assessmentDetails");
      sKeys.put(9, "assessments");
      sKeys.put(10, "assignment");
      sKeys.put(11, "assignmentDetails");
      sKeys.put(12, "assignmentsItem");
      sKeys.put(13, "attachment");
      sKeys.put(14, "attachmentCommentsHandler");
      sKeys.put(15, "attachmentDetailsHandler");
      sKeys.put(16, "attendanceItem");
      sKeys.put(17, "behaviour");
      sKeys.put(18, "behavioursItem");
      sKeys.put(19, "callStudentBottomSheetFragmentArgs");
      sKeys.put(20, "callStudentBottomSheetHandler");
      sKeys.put(21, "canShowTeacherName");
      sKeys.put(22, "card");
      sKeys.put(23, "child");
      sKeys.put(24, "choice");
      sKeys.put(25, "classVisitItem");
      sKeys.put(26, "comment");
      sKeys.put(27, "course");
      sKeys.put(28, "courseName");
      sKeys.put(29, "coursesHandlers");
      sKeys.put(30, "currentPosition");
      sKeys.put(31, "currentRole");
      sKeys.put(32, "currentTime");
      sKeys.put(33, "dateBottomSheetFragment");
      sKeys.put(34, "dateText");
      sKeys.put(35, "deleting");
      sKeys.put(36, "discussionPost");
      sKeys.put(37, "discussionRoom");
      sKeys.put(38, "durationText");
      sKeys.put(39, "ePortfolio");
      sKeys.put(40, "enabled");
      sKeys.put(41, "error");
      sKeys.put(42, "errorMessage");
      sKeys.put(43, "filterHandlers");
      sKeys.put(44, "filterable");
      sKeys.put(45, "group");
      sKeys.put(46, "handlers");
      sKeys.put(47, "hasStudentGroup");
      sKeys.put(48, "icon");
      sKeys.put(49, "isGlobalSchool");
      sKeys.put(50, "isHms");
      sKeys.put(51, "lecture");
      sKeys.put(52, "lectureHandlers");
      sKeys.put(53, "lecturesText");
      sKeys.put(54, "library");
      sKeys.put(55, "maxProgress");
      sKeys.put(56, "messageBottomSheetFragmentArgs");
      sKeys.put(57, "messageBottomSheetHandler");
      sKeys.put(58, "notification");
      sKeys.put(59, "parentChild");
      sKeys.put(60, "parentContentLibraryFilter");
      sKeys.put(61, "playingProgress");
      sKeys.put(62, "position");
      sKeys.put(63, "pref");
      sKeys.put(64, "prefs");
      sKeys.put(65, "progress");
      sKeys.put(66, "question");
      sKeys.put(67, "recipientErrorText");
      sKeys.put(68, "repeatUntilText");
      sKeys.put(69, "repeatUntilVisible");
      sKeys.put(70, "roomDetails");
      sKeys.put(71, "school");
      sKeys.put(72, "schoolAmbassador");
      sKeys.put(73, "selectable");
      sKeys.put(74, "selected");
      sKeys.put(75, "selectedPosition");
      sKeys.put(76, "selectedSchoolId");
      sKeys.put(77, "selectedSemesterId");
      sKeys.put(78, "settings");
      sKeys.put(79, "shareWithText");
      sKeys.put(80, "shortcut");
      sKeys.put(81, "showProgress");
      sKeys.put(82, "state");
      sKeys.put(83, "statistics");
      sKeys.put(84, "student");
      sKeys.put(85, "studentGroup");
      sKeys.put(86, "studentGroupHandlers");
      sKeys.put(87, "studentGroupsText");
      sKeys.put(88, "studentStatus");
      sKeys.put(89, "studentTripStatusBottomSheetHandler");
      sKeys.put(90, "subAttachment");
      sKeys.put(91, "supportTickets");
      sKeys.put(92, "surveyItem");
      sKeys.put(93, "switchRolesItem");
      sKeys.put(94, "switchSchoolsItem");
      sKeys.put(95, "switchSemesterItem");
      sKeys.put(96, "template");
      sKeys.put(97, "text");
      sKeys.put(98, "timeHourMinuteAMPMBottomSheetFragment");
      sKeys.put(99, "timeHourMinuteSecondBottomSheetFragment");
      sKeys.put(100, "timeText");
      sKeys.put(101, "title");
      sKeys.put(102, "topScoresSchool");
      sKeys.put(103, "topScoresSchoolGroup");
      sKeys.put(104, "trip");
      sKeys.put(105, "tripItem");
      sKeys.put(106, "tripLog");
      sKeys.put(107, "tripStudent");
      sKeys.put(108, "uploading");
      sKeys.put(109, "user");
      sKeys.put(110, "userImageUrl");
      sKeys.put(111, "userRole");
      sKeys.put(112, "vcrItem");
      sKeys.put(113, "vendor");
      sKeys.put(114, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Reverse of the tag check in getDataBinder. The key must carry the same "_0" suffix as the
     * tag compared there.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/row_notification_list_0", com.dratelin.notification.R.layout.row_notification_list);
    }
  }
}
