/*
 * Binding variable ids as compile-time int constants, numbered densely from 0 to 46 in
 * alphabetical order of their names, one id per name. Java inlines static final ints into the
 * classes that use them. Any class reading these ids must therefore be rebuilt if the numbering
 * changes, since it keeps the old value otherwise.
 */
package com.dratelin.attachment;

/**
 * Binding variable ids of this module, as its data binding mapper names them.
 */
public class BR {
  /**
   * Id 0 is the data binding library's id for every variable at once; notifying it refreshes all
   * bound expressions instead of one.
   */
  public static final int _all = 0;
  public static final int alertDialogFragmentArgs = 1;
  public static final int alertDialogHandler = 2;
  /**
   * An id only names a variable slot. The same id serves every layout in the module that declares
   * a variable called attachment.
   */
  public static final int attachment = 3;
  public static final int attachmentCommentsHandler = 4;
  public static final int attachmentDetailsHandler = 5;
  public static final int canShowTeacherName = 6;
  public static final int comment = 7;
  public static final int currentPosition = 8;
  public static final int currentTime = 9;
  public static final int dateBottomSheetFragment = 10;
  public static final int dateText = 11;
  public static final int deleting = 12;
  public static final int durationText = 13;
  public static final int enabled = 14;
  public static final int error = 15;
  public static final int errorMessage = 16;
  public static final int group = 17;
  public static final int handlers = 18;
  public static final int hasStudentGroup = 19;
  public static final int icon = 20;
  public static final int lecturesText = 21;
  public static final int library = 22;
  public static final int maxProgress = 23;
  public static final int messageBottomSheetFragmentArgs = 24;
  public static final int messageBottomSheetHandler = 25;
  public static final int playingProgress = 26;
  public static final int progress = 27;
  public static final int recipientErrorText = 28;
  public static final int repeatUntilText = 29;
  public static final int repeatUntilVisible = 30;
  public static final int school = 31;
  public static final int selectable = 32;
  public static final int selected = 33;
  public static final int selectedPosition = 34;
  public static final int shareWithText = 35;
  public static final int showProgress = 36;
  public static final int state = 37;
  public static final int studentGroupsText = 38;
  public static final int subAttachment = 39;
  public static final int template = 40;
  public static final int text = 41;
  public static final int timeHourMinuteAMPMBottomSheetFragment = 42;
  public static final int timeHourMinuteSecondBottomSheetFragment = 43;
  public static final int timeText = 44;
  public static final int title = 45;
  /**
   * The last id, 46, so this set holds 47 names counting _all.
   */
  public static final int uploading = 46;
}
