/*
 * Gives each binding variable name a fixed int id, which bindings receive in setVariable and in
 * change notices. The ids run from 1 in the alphabetical order of the names, with _all set apart
 * at 0. Nothing here is computed, so code should compare against these constants rather than the
 * literal numbers.
 */
package com.dratelin.home;

/**
 * Binding variable ids of this module, as its data binding mapper names them.
 */
public class BR {
  /**
   * In data binding change notices, id 0 stands for every variable at once, which is why it sits
   * outside the alphabetical run.
   */
  public static final int _all = 0;
  /**
   * FragmentAdminHomeBindingImpl.setVariable returns false for this id and every other one,
   * because that layout declares no variables.
   */
  public static final int activeSection = 1;
  public static final int alertDialogFragmentArgs = 2;
  public static final int alertDialogHandler = 3;
  public static final int canShowTeacherName = 4;
  public static final int currentPosition = 5;
  public static final int currentTime = 6;
  public static final int dateBottomSheetFragment = 7;
  public static final int dateText = 8;
  public static final int deleting = 9;
  public static final int durationText = 10;
  public static final int enabled = 11;
  public static final int error = 12;
  public static final int errorMessage = 13;
  public static final int group = 14;
  public static final int hasStudentGroup = 15;
  public static final int icon = 16;
  public static final int isGlobalSchool = 17;
  public static final int lecturesText = 18;
  public static final int maxProgress = 19;
  public static final int messageBottomSheetFragmentArgs = 20;
  public static final int messageBottomSheetHandler = 21;
  public static final int parentChild = 22;
  public static final int playingProgress = 23;
  public static final int prefs = 24;
  public static final int progress = 25;
  public static final int recipientErrorText = 26;
  public static final int repeatUntilText = 27;
  public static final int repeatUntilVisible = 28;
  public static final int school = 29;
  public static final int schoolAmbassador = 30;
  public static final int selectable = 31;
  public static final int selected = 32;
  public static final int selectedPosition = 33;
  public static final int shareWithText = 34;
  public static final int shortcut = 35;
  public static final int showProgress = 36;
  /**
   * The admin home sets a variable of this name on each content statistics row, through the row
   * binding's statistics property.
   */
  public static final int state = 37;
  public static final int statistics = 38;
  public static final int studentGroupsText = 39;
  public static final int template = 40;
  public static final int text = 41;
  public static final int timeHourMinuteAMPMBottomSheetFragment = 42;
  public static final int timeHourMinuteSecondBottomSheetFragment = 43;
  public static final int timeText = 44;
  public static final int title = 45;
  public static final int topScoresSchool = 46;
  public static final int topScoresSchoolGroup = 47;
  public static final int trip = 48;
  public static final int uploading = 49;
  public static final int user = 50;
  public static final int vcrItem = 51;
}
