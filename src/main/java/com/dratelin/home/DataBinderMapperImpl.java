/*
 * Maps Android layout resource ids and root-view tags to the data binding classes for this
 * module's home screens and list rows, for the Android data binding library. getDataBinder first
 * turns a layout id into a small local code through INTERNAL_LAYOUT_ID_LOOKUP, then switches on
 * that code and reads the root view's tag to choose between a portrait and a landscape binding
 * class. getLayoutId works the other way, from a tag string to a layout id, and
 * convertBrIdToString turns a binding variable id into its name. collectDependencies returns the
 * mappers of the modules this one depends on, so the library can consult them as well. All tables
 * are static, filled once when their class loads, and only read after that.
 */
package com.dratelin.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratelin.home.databinding.FragmentAdminHomeBindingImpl;
import com.dratelin.home.databinding.FragmentAdviserHomeBindingImpl;
import com.dratelin.home.databinding.FragmentBusSupervisorHomeBindingImpl;
import com.dratelin.home.databinding.FragmentBusSupervisorHomeBindingLandImpl;
import com.dratelin.home.databinding.FragmentGuardianHomeBindingImpl;
import com.dratelin.home.databinding.FragmentGuardianHomeBindingLandImpl;
import com.dratelin.home.databinding.FragmentOtherRolesHomeBindingImpl;
import com.dratelin.home.databinding.FragmentOtherRolesHomeBindingLandImpl;
import com.dratelin.home.databinding.FragmentSchoolManagerHomeBindingImpl;
import com.dratelin.home.databinding.FragmentSchoolOwnerHomeBindingImpl;
import com.dratelin.home.databinding.FragmentStudentHomeBindingImpl;
import com.dratelin.home.databinding.FragmentStudentHomeBindingLandImpl;
import com.dratelin.home.databinding.FragmentTeacherHomeBindingImpl;
import com.dratelin.home.databinding.FragmentTeacherHomeBindingLandImpl;
import com.dratelin.home.databinding.RowAllSchoolActiveUserBindingImpl;
import com.dratelin.home.databinding.RowContentStatisticsBindingImpl;
import com.dratelin.home.databinding.RowDailyUpcomingTripsBindingImpl;
import com.dratelin.home.databinding.RowDailyUpcomingVcrBindingImpl;
import com.dratelin.home.databinding.RowDashboardShortcutBindingImpl;
import com.dratelin.home.databinding.RowGuardianStudentHomeBindingImpl;
import com.dratelin.home.databinding.RowSchoolActiveSectionBindingImpl;
import com.dratelin.home.databinding.RowSchoolActiveUserBindingImpl;
import com.dratelin.home.databinding.RowSchoolAmbassadorBindingImpl;
import com.dratelin.home.databinding.RowSchoolGroupActiveUserBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes run from 1 to 19 without gaps, and none is 0. SparseIntArray.get returns 0 for a
   * missing key, and getDataBinder treats 0 or less as "not a layout of this module", so a code of
   * 0 could not be told apart from a miss.
   */
  private static final int LAYOUT_FRAGMENTADMINHOME = 1;

  private static final int LAYOUT_FRAGMENTADVISERHOME = 2;

  private static final int LAYOUT_FRAGMENTBUSSUPERVISORHOME = 3;

  private static final int LAYOUT_FRAGMENTGUARDIANHOME = 4;

  private static final int LAYOUT_FRAGMENTOTHERROLESHOME = 5;

  private static final int LAYOUT_FRAGMENTSCHOOLMANAGERHOME = 6;

  private static final int LAYOUT_FRAGMENTSCHOOLOWNERHOME = 7;

  private static final int LAYOUT_FRAGMENTSTUDENTHOME = 8;

  private static final int LAYOUT_FRAGMENTTEACHERHOME = 9;

  private static final int LAYOUT_ROWALLSCHOOLACTIVEUSER = 10;

  private static final int LAYOUT_ROWCONTENTSTATISTICS = 11;

  private static final int LAYOUT_ROWDAILYUPCOMINGTRIPS = 12;

  private static final int LAYOUT_ROWDAILYUPCOMINGVCR = 13;

  private static final int LAYOUT_ROWDASHBOARDSHORTCUT = 14;

  private static final int LAYOUT_ROWGUARDIANSTUDENTHOME = 15;

  private static final int LAYOUT_ROWSCHOOLACTIVESECTION = 16;

  private static final int LAYOUT_ROWSCHOOLACTIVEUSER = 17;

  private static final int LAYOUT_ROWSCHOOLAMBASSADOR = 18;

  private static final int LAYOUT_ROWSCHOOLGROUPACTIVEUSER = 19;

  /**
   * Keys are R.layout resource ids and values are the local codes above, one entry per code, so
   * the capacity of 19 is exact. A layout id missing here reads back as 0, and getDataBinder then
   * returns null for it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Each layout has exactly one entry, even when it has a landscape variant. Both variants share
    // one resource id, so only the tag, not the id, can tell them apart.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_admin_home, LAYOUT_FRAGMENTADMINHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_adviser_home, LAYOUT_FRAGMENTADVISERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bus_supervisor_home, LAYOUT_FRAGMENTBUSSUPERVISORHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guardian_home, LAYOUT_FRAGMENTGUARDIANHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_other_roles_home, LAYOUT_FRAGMENTOTHERROLESHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_school_manager_home, LAYOUT_FRAGMENTSCHOOLMANAGERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_school_owner_home, LAYOUT_FRAGMENTSCHOOLOWNERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_student_home, LAYOUT_FRAGMENTSTUDENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_teacher_home, LAYOUT_FRAGMENTTEACHERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_all_school_active_user, LAYOUT_ROWALLSCHOOLACTIVEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_content_statistics, LAYOUT_ROWCONTENTSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_daily_upcoming_trips, LAYOUT_ROWDAILYUPCOMINGTRIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_daily_upcoming_vcr, LAYOUT_ROWDAILYUPCOMINGVCR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_dashboard_shortcut, LAYOUT_ROWDASHBOARDSHORTCUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_guardian_student_home, LAYOUT_ROWGUARDIANSTUDENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_school_active_section, LAYOUT_ROWSCHOOLACTIVESECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_school_active_user, LAYOUT_ROWSCHOOLACTIVEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_school_ambassador, LAYOUT_ROWSCHOOLAMBASSADOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_school_group_active_user, LAYOUT_ROWSCHOOLGROUPACTIVEUSER);
  }

  /**
   * Builds a new binding for a single root view inflated from layoutId. For example,
   * R.layout.fragment_student_home looks up to 8, which reaches the LAYOUT_FRAGMENTSTUDENTHOME
   * case. There a tag of "layout-land/fragment_student_home_0" picks
   * FragmentStudentHomeBindingLandImpl and "layout/fragment_student_home_0" picks
   * FragmentStudentHomeBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any id not in the table gives 0, which is below every local code, so control skips straight
    // to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts of this module, so an unknown layoutId returns null
      // without touching view at all.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag cannot be matched to a variant. It fails here with
        // a RuntimeException rather than returning null, so callers see the error at once.
        throw new RuntimeException("view must have a tag");
      }
      // Every value that passes the check above is between 1 and 19, and each has a case that
      // either returns a binding or throws. Inside a case, the order of the tag checks does not
      // change the result, because each tag string names only one variant.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTADMINHOME: {
          if ("layout/fragment_admin_home_0".equals(tag)) {
            return new FragmentAdminHomeBindingImpl(component, view);
          }
          // A tag belonging to another layout or variant is rejected, and the message includes the
          // tag actually received.
          throw new IllegalArgumentException("The tag for fragment_admin_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADVISERHOME: {
          if ("layout/fragment_adviser_home_0".equals(tag)) {
            return new FragmentAdviserHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_adviser_home is invalid. Received: " + tag);
        }
        // This case and the guardian, other-roles, student and teacher cases each accept two tags,
        // one per orientation. The remaining cases accept only the plain "layout/" tag, so a
        // "layout-land/" tag throws for them.
        case  LAYOUT_FRAGMENTBUSSUPERVISORHOME: {
          if ("layout/fragment_bus_supervisor_home_0".equals(tag)) {
            return new FragmentBusSupervisorHomeBindingImpl(component, view);
          }
          if ("layout-land/fragment_bus_supervisor_home_0".equals(tag)) {
            return new FragmentBusSupervisorHomeBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bus_supervisor_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGUARDIANHOME: {
          if ("layout-land/fragment_guardian_home_0".equals(tag)) {
            return new FragmentGuardianHomeBindingLandImpl(component, view);
          }
          if ("layout/fragment_guardian_home_0".equals(tag)) {
            return new FragmentGuardianHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_guardian_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTHERROLESHOME: {
          if ("layout-land/fragment_other_roles_home_0".equals(tag)) {
            return new FragmentOtherRolesHomeBindingLandImpl(component, view);
          }
          if ("layout/fragment_other_roles_home_0".equals(tag)) {
            return new FragmentOtherRolesHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_other_roles_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHOOLMANAGERHOME: {
          if ("layout/fragment_school_manager_home_0".equals(tag)) {
            return new FragmentSchoolManagerHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_school_manager_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHOOLOWNERHOME: {
          if ("layout/fragment_school_owner_home_0".equals(tag)) {
            return new FragmentSchoolOwnerHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_school_owner_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTUDENTHOME: {
          if ("layout-land/fragment_student_home_0".equals(tag)) {
            return new FragmentStudentHomeBindingLandImpl(component, view);
          }
          if ("layout/fragment_student_home_0".equals(tag)) {
            return new FragmentStudentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_student_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEACHERHOME: {
          if ("layout/fragment_teacher_home_0".equals(tag)) {
            return new FragmentTeacherHomeBindingImpl(component, view);
          }
          if ("layout-land/fragment_teacher_home_0".equals(tag)) {
            return new FragmentTeacherHomeBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_teacher_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWALLSCHOOLACTIVEUSER: {
          if ("layout/row_all_school_active_user_0".equals(tag)) {
            return new RowAllSchoolActiveUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_all_school_active_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCONTENTSTATISTICS: {
          if ("layout/row_content_statistics_0".equals(tag)) {
            return new RowContentStatisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_content_statistics is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWDAILYUPCOMINGTRIPS: {
          if ("layout/row_daily_upcoming_trips_0".equals(tag)) {
            return new RowDailyUpcomingTripsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_daily_upcoming_trips is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWDAILYUPCOMINGVCR: {
          if ("layout/row_daily_upcoming_vcr_0".equals(tag)) {
            return new RowDailyUpcomingVcrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_daily_upcoming_vcr is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWDASHBOARDSHORTCUT: {
          if ("layout/row_dashboard_shortcut_0".equals(tag)) {
            return new RowDashboardShortcutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_dashboard_shortcut is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWGUARDIANSTUDENTHOME: {
          if ("layout/row_guardian_student_home_0".equals(tag)) {
            return new RowGuardianStudentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_guardian_student_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSCHOOLACTIVESECTION: {
          if ("layout/row_school_active_section_0".equals(tag)) {
            return new RowSchoolActiveSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_school_active_section is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSCHOOLACTIVEUSER: {
          if ("layout/row_school_active_user_0".equals(tag)) {
            return new RowSchoolActiveUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_school_active_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSCHOOLAMBASSADOR: {
          if ("layout/row_school_ambassador_0".equals(tag)) {
            return new RowSchoolAmbassadorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_school_ambassador is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSCHOOLGROUPACTIVEUSER: {
          if ("layout/row_school_group_active_user_0".equals(tag)) {
            return new RowSchoolGroupActiveUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_school_group_active_user is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, since every known code
    // returns or throws inside the switch.
    return null;
  }

  /**
   * Variant for a layout whose binding spans several root views. It returns null for a null or
   * empty array and for an unknown layout. For a known layout it also returns null once the first
   * view's tag is present, because no case here builds a binding from several views. The only
   * input that throws is a known layout with an untagged first view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and the other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root-view tag back to its layout resource id, with 0 meaning "not found" for a null or
   * unknown tag. For example, "layout-land/fragment_teacher_home_0" and
   * "layout/fragment_teacher_home_0" both give R.layout.fragment_teacher_home.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is reached.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs its static block, so the tag table is
    // built only when a tag is first looked up.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives a null Integer, and unboxing it would throw, so it is mapped to 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name, for example 35 into "shortcut" or 50 into "user".
   * An id with no entry comes back as null from SparseArray.get, and it is returned as is.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 11 matches the number of mappers added below. Each call builds fresh
    // instances, starting with the library's base-adapters mapper and then one mapper per
    // dependency module.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dratelin.core.DataBinderMapperImpl());
    result.add(new com.dratelin.data.DataBinderMapperImpl());
    result.add(new com.dratelin.navigation.DataBinderMapperImpl());
    result.add(new com.dratelin.storage.DataBinderMapperImpl());
    result.add(new com.dratelin.utils.DataBinderMapperImpl());
    result.add(new com.snapics.screenshot.DataBinderMapperImpl());
    result.add(new org.xms.DataBinderMapperImpl());
    result.add(new org.xms.xg.DataBinderMapperImpl());
    result.add(new org.xms.xh.DataBinderMapperImpl());
    result.add(new org.xms.xmsaux.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the tag-to-layout table in a separate nested class, so it is filled on first use by
   * getLayoutId rather than when DataBinderMapperImpl itself loads. Its 24 keys are the 19 layouts
   * plus one extra tag for each of the five landscape variants, which matches the initial
   * capacity.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      // Each key is exactly one of the tag strings that getDataBinder accepts, and both tags of a
      // two-orientation layout map to the same resource id.
      sKeys.put("layout/fragment_admin_home_0", R.layout.fragment_admin_home);
      sKeys.put("layout/fragment_adviser_home_0", R.layout.fragment_adviser_home);
      sKeys.put("layout/fragment_bus_supervisor_home_0", R.layout.fragment_bus_supervisor_home);
      sKeys.put("layout-land/fragment_bus_supervisor_home_0", R.layout.fragment_bus_supervisor_home);
      sKeys.put("layout-land/fragment_guardian_home_0", R.layout.fragment_guardian_home);
      sKeys.put("layout/fragment_guardian_home_0", R.layout.fragment_guardian_home);
      sKeys.put("layout-land/fragment_other_roles_home_0", R.layout.fragment_other_roles_home);
      sKeys.put("layout/fragment_other_roles_home_0", R.layout.fragment_other_roles_home);
      sKeys.put("layout/fragment_school_manager_home_0", R.layout.fragment_school_manager_home);
      sKeys.put("layout/fragment_school_owner_home_0", R.layout.fragment_school_owner_home);
      sKeys.put("layout-land/fragment_student_home_0", R.layout.fragment_student_home);
      sKeys.put("layout/fragment_student_home_0", R.layout.fragment_student_home);
      sKeys.put("layout/fragment_teacher_home_0", R.layout.fragment_teacher_home);
      sKeys.put("layout-land/fragment_teacher_home_0", R.layout.fragment_teacher_home);
      sKeys.put("layout/row_all_school_active_user_0", R.layout.row_all_school_active_user);
      sKeys.put("layout/row_content_statistics_0", R.layout.row_content_statistics);
      sKeys.put("layout/row_daily_upcoming_trips_0", R.layout.row_daily_upcoming_trips);
      sKeys.put("layout/row_daily_upcoming_vcr_0", R.layout.row_daily_upcoming_vcr);
      sKeys.put("layout/row_dashboard_shortcut_0", R.layout.row_dashboard_shortcut);
      sKeys.put("layout/row_guardian_student_home_0", R.layout.row_guardian_student_home);
      sKeys.put("layout/row_school_active_section_0", R.layout.row_school_active_section);
      sKeys.put("layout/row_school_active_user_0", R.layout.row_school_active_user);
      sKeys.put("layout/row_school_ambassador_0", R.layout.row_school_ambassador);
      sKeys.put("layout/row_school_group_active_user_0", R.layout.row_school_group_active_user);
    }
  }

  /**
   * Maps binding variable ids to names for convertBrIdToString. Ids run from 0 to 51 without gaps,
   * so the 52 entries match the initial capacity. Like the tag table, it is filled only when first
   * used.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(52);

    static {
      // After "_all" at 0, the names are in alphabetical order of their ids, so the id of a name
      // follows from its place in that order.
      sKeys.put(0, "_all");
      sKeys.put(1, "activeSection");
      sKeys.put(2, "alertDialogFragmentArgs");
      sKeys.put(3, "alertDialogHandler");
      sKeys.put(4, "canShowTeacherName");
      sKeys.put(5, "currentPosition");
      sKeys.put(6, "currentTime");
      sKeys.put(7, "dateBottomSheetFragment");
      sKeys.put(8, "dateText");
      sKeys.put(9, "deleting");
      sKeys.put(10, "durationText");
      sKeys.put(11, "enabled");
      sKeys.put(12, "error");
      sKeys.put(13, "errorMessage");
      sKeys.put(14, "group");
      sKeys.put(15, "hasStudentGroup");
      sKeys.put(16, "icon");
      sKeys.put(17, "isGlobalSchool");
      sKeys.put(18, "lecturesText");
      sKeys.put(19, "maxProgress");
      sKeys.put(20, "messageBottomSheetFragmentArgs");
      sKeys.put(21, "messageBottomSheetHandler");
      sKeys.put(22, "parentChild");
      sKeys.put(23, "playingProgress");
      sKeys.put(24, "prefs");
      sKeys.put(25, "progress");
      sKeys.put(26, "recipientErrorText");
      sKeys.put(27, "repeatUntilText");
      sKeys.put(28, "repeatUntilVisible");
      sKeys.put(29, "school");
      sKeys.put(30, "schoolAmbassador");
      sKeys.put(31, "selectable");
      sKeys.put(32, "selected");
      sKeys.put(33, "selectedPosition");
      sKeys.put(34, "shareWithText");
      sKeys.put(35, "shortcut");
      sKeys.put(36, "showProgress");
      sKeys.put(37, "state");
      sKeys.put(38, "statistics");
      sKeys.put(39, "studentGroupsText");
      sKeys.put(40, "template");
      sKeys.put(41, "text");
      sKeys.put(42, "timeHourMinuteAMPMBottomSheetFragment");
      sKeys.put(43, "timeHourMinuteSecondBottomSheetFragment");
      sKeys.put(44, "timeText");
      sKeys.put(45, "title");
      sKeys.put(46, "topScoresSchool");
      sKeys.put(47, "topScoresSchoolGroup");
      sKeys.put(48, "trip");
      sKeys.put(49, "uploading");
      sKeys.put(50, "user");
      sKeys.put(51, "vcrItem");
    }
  }
}
