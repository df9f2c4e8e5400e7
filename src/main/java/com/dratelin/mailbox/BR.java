/*
 * Maps each binding variable name to a fixed int, so bindings can refer to variables by id instead
 * of by name. The numbering is dense from 0 to 44, with _all first and the rest in alphabetical
 * order of the names. For example, adapter is 1 and userRole is 44.
 */
package com.dratelin.mailbox;

/**
 * Binding variable ids of this module, as its data binding mapper names them.
 */
public class BR {
  /**
   * Id 0 names no variable. In androidx data binding it stands for every property at once, as in
   * notifyPropertyChanged(BR._all).
   */
  public static final int _all = 0;
  public static final int adapter = 1;
  public static final int args = 2;
  public static final int attachment = 3;
  public static final int canShowTeacherName = 4;
  public static final int currentPosition = 5;
  public static final int currentTime = 6;
  public static final int dateText = 7;
  public static final int deleting = 8;
  public static final int draft = 9;
  public static final int durationText = 10;
  public static final int enabled = 11;
  public static final int error = 12;
  public static final int errorMessage = 13;
  public static final int group = 14;
  public static final int handlers = 15;
  public static final int hasAttachment = 16;
  public static final int hasStudentGroup = 17;
  public static final int icon = 18;
  /**
   * Bindable fields match ids by name, so the mInbox fields of the inbox row binding and the mail
   * details binding both correspond to inbox, id 19.
   */
  public static final int inbox = 19;
  public static final int lecturesText = 20;
  public static final int maxProgress = 21;
  public static final int outbox = 22;
  public static final int playingProgress = 23;
  public static final int progress = 24;
  public static final int recipientErrorText = 25;
  public static final int recipients = 26;
  public static final int repeatUntilText = 27;
  public static final int repeatUntilVisible = 28;
  public static final int school = 29;
  public static final int selectable = 30;
  public static final int selected = 31;
  public static final int selectedPosition = 32;
  public static final int shareWithText = 33;
  public static final int showProgress = 34;
  public static final int state = 35;
  public static final int student = 36;
  public static final int studentGroupsText = 37;
  public static final int template = 38;
  public static final int text = 39;
  public static final int timeText = 40;
  public static final int trash = 41;
  public static final int uploading = 42;
  public static final int user = 43;
  public static final int userRole = 44;
}
