/*
 * Resolves data-binding lookups for the root package: binding-variable ids to names, layout tags
 * to layout ids, and views to binding objects. It also lists the mapper of each module and library
 * so lookups can reach them. Both layout tables are empty here, so getLayoutId yields 0 for every
 * tag and getDataBinder yields null or throws. Only the variable-name table, filled once in a
 * static block, holds entries. The static tables are not written to after class initialization, so
 * instances share nothing mutable.
 */
package com.dratelin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps a layout id to a local index. SparseIntArray.get returns 0 for a missing key, so 0 means
   * "not handled" and only positive values reach the tag checks below. It is created with capacity
   * 0, and nothing in this class adds an entry.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0, which skips the tag check and falls through to the null result.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A mapped layout whose root view carries no tag cannot be matched to a binding, so this
      // fails fast with a RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returning null tells the caller that this mapper has no binding for the given layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or zero-length array returns null before views[0] is read, which would otherwise
    // throw a NullPointerException or an ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first of the root views is checked for a tag; the others are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives the same 0 as an unknown tag, and the map is never consulted.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, because returning a null Integer as int would throw a
    // NullPointerException. For example, any tag here finds no key, gets null, and returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key. For example, 59 gives "handler" and 173
    // gives "workexp", while 174 or -1 gives null, which is passed straight to the caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 58 equals the number of add calls below, so the list never grows.
    // Each call builds a new list holding new mapper instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(58);
    // The base-adapters mapper from the data-binding library goes first, followed by the app's
    // feature modules in alphabetical package order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dratelin.announcements.DataBinderMapperImpl());
    result.add(new com.dratelin.asessments.DataBinderMapperImpl());
    result.add(new com.dratelin.assignments.DataBinderMapperImpl());
    result.add(new com.dratelin.attachment.DataBinderMapperImpl());
    result.add(new com.dratelin.attachmentcomponents.DataBinderMapperImpl());
    result.add(new com.dratelin.attendance.DataBinderMapperImpl());
    result.add(new com.dratelin.authentication.DataBinderMapperImpl());
    result.add(new com.dratelin.behaviours.DataBinderMapperImpl());
    result.add(new com.dratelin.books.DataBinderMapperImpl());
    result.add(new com.dratelin.bustracking.DataBinderMapperImpl());
    result.add(new com.dratelin.calendar.DataBinderMapperImpl());
    result.add(new com.dratelin.callchild.DataBinderMapperImpl());
    result.add(new com.dratelin.chat.DataBinderMapperImpl());
    result.add(new com.dratelin.classvisits.DataBinderMapperImpl());
    result.add(new com.dratelin.core.DataBinderMapperImpl());
    result.add(new com.dratelin.courses.DataBinderMapperImpl());
    result.add(new com.dratelin.crealityactivity.DataBinderMapperImpl());
    result.add(new com.dratelin.data.DataBinderMapperImpl());
    result.add(new com.dratelin.digitallibrary.DataBinderMapperImpl());
    result.add(new com.dratelin.discussionrooms.DataBinderMapperImpl());
    result.add(new com.dratelin.eportfolio.DataBinderMapperImpl());
    result.add(new com.dratelin.filter.DataBinderMapperImpl());
    result.add(new com.dratelin.home.DataBinderMapperImpl());
    result.add(new com.dratelin.homelocation.DataBinderMapperImpl());
    result.add(new com.dratelin.mailbox.DataBinderMapperImpl());
    result.add(new com.dratelin.main.DataBinderMapperImpl());
    result.add(new com.dratelin.mycard.DataBinderMapperImpl());
    result.add(new com.dratelin.navigation.DataBinderMapperImpl());
    result.add(new com.dratelin.notification.DataBinderMapperImpl());
    result.add(new com.dratelin.notigation.DataBinderMapperImpl());
    result.add(new com.dratelin.offlinevideos.DataBinderMapperImpl());
    result.add(new com.dratelin.pakistan_clicker.DataBinderMapperImpl());
    result.add(new com.dratelin.partnerscontentlibrary.DataBinderMapperImpl());
    result.add(new com.dratelin.payments.DataBinderMapperImpl());
    result.add(new com.dratelin.profile.DataBinderMapperImpl());
    result.add(new com.dratelin.reportcards.DataBinderMapperImpl());
    result.add(new com.dratelin.schedule.DataBinderMapperImpl());
    result.add(new com.dratelin.schools.DataBinderMapperImpl());
    result.add(new com.dratelin.selection.DataBinderMapperImpl());
    result.add(new com.dratelin.settings.DataBinderMapperImpl());
    result.add(new com.dratelin.sms.DataBinderMapperImpl());
    result.add(new com.dratelin.splash.DataBinderMapperImpl());
    result.add(new com.dratelin.storage.DataBinderMapperImpl());
    result.add(new com.dratelin.support.DataBinderMapperImpl());
    result.add(new com.dratelin.surveys.DataBinderMapperImpl());
    result.add(new com.dratelin.switchroles.DataBinderMapperImpl());
    result.add(new com.dratelin.switchsemester.DataBinderMapperImpl());
    result.add(new com.dratelin.twofactorauthentication.DataBinderMapperImpl());
    result.add(new com.dratelin.utils.DataBinderMapperImpl());
    result.add(new com.dratelin.vcr.DataBinderMapperImpl());
    result.add(new com.dratelin.weeklyplan.DataBinderMapperImpl());
    // Mappers from outside the com.dratelin packages come after the app's own modules.
    result.add(new com.jaiselrahman.filepicker.DataBinderMapperImpl());
    result.add(new com.snapics.screenshot.DataBinderMapperImpl());
    result.add(new org.xms.DataBinderMapperImpl());
    result.add(new org.xms.xg.DataBinderMapperImpl());
    result.add(new org.xms.xh.DataBinderMapperImpl());
    result.add(new org.xms.xmsaux.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder, this class and its map are initialized on first access to sKeys, which
   * happens in getLayoutId, and not when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }

  /**
   * The capacity of 174 matches the ids 0 through 173 put below. Because the keys are inserted in
   * ascending order, each put lands at the end of SparseArray's sorted key array without shifting
   * earlier entries. The JVM runs the static block once, on first access from convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(174);

    static {
      // Id 0 is the entry data binding uses for a change to all properties at once. Every other id
      // maps to a single variable name.
      sKeys.put(0, "_all");
      sKeys.put(1, "activeCpay");
      sKeys.put(2, "activeSection");
      sKeys.put(3, "activity");
      sKeys.put(4, "adapter");
      sKeys.put(5, "addVcrFragment");
      sKeys.put(6, "alertDialogFragmentArgs");
      sKeys.put(7, "alertDialogHandler");
      sKeys.put(8, "announcemetItem");
      sKeys.put(9, "args");
      sKeys.put(10, "assessment");
      sKeys.put(11, "assessmentDetails");
      sKeys.put(12, "assessments");
      sKeys.put(13, "assignment");
      sKeys.put(14, "assignmentDetails");
      sKeys.put(15, "assignmentsItem");
      sKeys.put(16, "attachment");
      sKeys.put(17, "attachmentCommentsHandler");
      sKeys.put(18, "attachmentDetailsHandler");
      sKeys.put(19, "attendanceItem");
      sKeys.put(20, "badge");
      sKeys.put(21, "behaviour");
      sKeys.put(22, "behavioursItem");
      sKeys.put(23, "book");
      sKeys.put(24, "callStudentBottomSheetFragmentArgs");
      sKeys.put(25, "callStudentBottomSheetHandler");
      sKeys.put(26, "canEditPassword");
      sKeys.put(27, "canShowTeacherName");
      sKeys.put(28, "card");
      sKeys.put(29, "child");
      sKeys.put(30, "choice");
      sKeys.put(31, "classActivity");
      sKeys.put(32, "classVisitItem");
      sKeys.put(33, "comment");
      sKeys.put(34, "course");
      sKeys.put(35, "courseName");
      sKeys.put(36, "coursesHandlers");
      sKeys.put(37, "currentPosition");
      sKeys.put(38, "currentRole");
      sKeys.put(39, "currentTime");
      sKeys.put(40, "dateBottomSheetFragment");
      sKeys.put(41, "dateText");
      sKeys.put(42, "deleting");
      sKeys.put(43, "details");
      sKeys.put(44, "discussionPost");
      sKeys.put(45, "discussionRoom");
      sKeys.put(46, "draft");
      sKeys.put(47, "durationText");
      sKeys.put(48, "ePortfolio");
      sKeys.put(49, "education");
      sKeys.put(50, "enabled");
      sKeys.put(51, "eport");
      sKeys.put(52, "error");
      sKeys.put(53, "errorMessage");
      sKeys.put(54, "event");
      sKeys.put(55, "experiences");
      sKeys.put(56, "filterHandlers");
      sKeys.put(57, "filterable");
      sKeys.put(58, "group");
      sKeys.put(59, "handler");
      sKeys.put(60, "handlers");
      sKeys.put(61, "hasAttachment");
      sKeys.put(62, "hasStudentGroup");
      sKeys.put(63, "icon");
      sKeys.put(64, "inbox");
      sKeys.put(65, "interests");
      sKeys.put(66, "invoice");
      sKeys.put(67, "invoiceFilter");
      sKeys.put(68, "invoiceType");
      sKeys.put(69, "invoicesCartHandler");
      sKeys.put(70, "invoicesHandler");
      sKeys.put(71, "invoicesResponse");
      sKeys.put(72, "isGlobalSchool");
      sKeys.put(73, "isHms");
      sKeys.put(74, "language");
      sKeys.put(75, "lecture");
      sKeys.put(76, "lectureHandlers");
      sKeys.put(77, "lecturesText");
      sKeys.put(78, "library");
      sKeys.put(79, "mPosition");
      sKeys.put(80, "maxProgress");
      sKeys.put(81, "message");
      sKeys.put(82, "messageBottomSheetFragmentArgs");
      sKeys.put(83, "messageBottomSheetHandler");
      sKeys.put(84, "monthDay");
      sKeys.put(85, "notification");
      sKeys.put(86, "objective");
      sKeys.put(87, "outbox");
      sKeys.put(88, "parentChild");
      sKeys.put(89, "parentContentLibraryFilter");
      sKeys.put(90, "plan");
      sKeys.put(91, "plansHandlers");
      sKeys.put(92, "playingProgress");
      sKeys.put(93, "position");
      sKeys.put(94, "pref");
      sKeys.put(95, "prefs");
      sKeys.put(96, "preparation");
      sKeys.put(97, "progress");
      sKeys.put(98, "publicProfile");
      sKeys.put(99, "question");
      sKeys.put(100, "recipient");
      sKeys.put(101, "recipientErrorText");
      sKeys.put(102, "recipientSmsHandlers");
      sKeys.put(103, "recipients");
      sKeys.put(104, "repeatUntilText");
      sKeys.put(105, "repeatUntilVisible");
      sKeys.put(106, "report");
      sKeys.put(107, "reportCardItem");
      sKeys.put(108, "role");
      sKeys.put(109, "roomDetails");
      sKeys.put(110, "schedule");
      sKeys.put(111, "scheduleBottomSheetHandler");
      sKeys.put(112, "school");
      sKeys.put(113, "schoolAmbassador");
      sKeys.put(114, "searchSearchSmsReportFragmentArgs");
      sKeys.put(115, "searchSmsReportHandlers");
      sKeys.put(116, "section");
      sKeys.put(117, "selectable");
      sKeys.put(118, "selected");
      sKeys.put(119, "selectedPosition");
      sKeys.put(120, "selectedSchoolId");
      sKeys.put(121, "selectedSemesterId");
      sKeys.put(122, "sendSmsViewModel");
      sKeys.put(123, "settings");
      sKeys.put(124, "shareWithText");
      sKeys.put(125, "shortcut");
      sKeys.put(126, "showProgress");
      sKeys.put(127, "skill");
      sKeys.put(128, "skills");
      sKeys.put(129, "slot");
      sKeys.put(130, "sms");
      sKeys.put(131, "smsHandlers");
      sKeys.put(132, "smsReportHandlers");
      sKeys.put(133, "state");
      sKeys.put(134, "statistics");
      sKeys.put(135, "student");
      sKeys.put(136, "studentGroup");
      sKeys.put(137, "studentGroupHandlers");
      sKeys.put(138, "studentGroupsText");
      sKeys.put(139, "studentStatus");
      sKeys.put(140, "studentTripStatusBottomSheetHandler");
      sKeys.put(141, "subAttachment");
      sKeys.put(142, "supportTickets");
      sKeys.put(143, "surveyItem");
      sKeys.put(144, "switchRolesItem");
      sKeys.put(145, "switchSchoolsItem");
      sKeys.put(146, "switchSemesterItem");
      sKeys.put(147, "template");
      sKeys.put(148, "text");
      sKeys.put(149, "thread");
      sKeys.put(150, "threadGroupInfoUser");
      sKeys.put(151, "threadGroupUser");
      sKeys.put(152, "timeHourMinuteAMPMBottomSheetFragment");
      sKeys.put(153, "timeHourMinuteSecondBottomSheetFragment");
      sKeys.put(154, "timeText");
      sKeys.put(155, "timeslot");
      sKeys.put(156, "title");
      sKeys.put(157, "topScoresSchool");
      sKeys.put(158, "topScoresSchoolGroup");
      sKeys.put(159, "trash");
      sKeys.put(160, "trip");
      sKeys.put(161, "tripItem");
      sKeys.put(162, "tripLog");
      sKeys.put(163, "tripStudent");
      sKeys.put(164, "uploading");
      sKeys.put(165, "user");
      sKeys.put(166, "userImageUrl");
      sKeys.put(167, "userRole");
      sKeys.put(168, "vcrItem");
      sKeys.put(169, "vendor");
      sKeys.put(170, "viewModel");
      sKeys.put(171, "weekDay");
      sKeys.put(172, "weeklyPlanPreparation");
      // The largest id is 173. Any id above it has no entry, and convertBrIdToString returns null
      // for it.
      sKeys.put(173, "workexp");
    }
  }
}
