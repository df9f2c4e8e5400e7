/*
 * Stores downloaded lesson attachments in the SQLite table offline_video through Room and reads
 * them back as Attachment objects. Writes (insert, delete one, delete all) are Kotlin suspend
 * calls that run a single statement inside a transaction. Reads return Flows that re-run their
 * query whenever Room reports a change to offline_video. An insert flattens an Attachment into 57
 * columns: enums become their names, booleans become 1 or 0, the sub-attachment list and role go
 * through converters, and the nested setting becomes its considerWatched column. The reads reverse
 * that mapping field by field and rebuild each Attachment with its positional constructor.
 */
package com.dratelin.data.daos.offlinevideos;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dratelin.data.database.converters.SubAttachmentListConverter;
import com.dratelin.data.database.converters.UserRoleConverter;
import com.dratelin.data.models.BackgroundColor;
import com.dratelin.data.models.digitallibrary.Attachment;
import com.dratelin.data.models.digitallibrary.AttachmentSetting;
import com.dratelin.data.models.digitallibrary.AttachmentTypes;
import com.dratelin.data.models.digitallibrary.SubAttachment;
import com.dratelin.data.models.user.UserRole;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements LocalOfflineVideosDao on top of one RoomDatabase. The constructor builds the
 * insertion adapter, the two reusable delete statements and the converter instances once; every
 * public method then shares them. The three write methods differ from the four read methods in how
 * they run. Writes suspend and finish when the statement commits. Reads return a cold Flow whose
 * query runs again after each change to offline_video, so a caller collecting it sees fresh rows
 * without polling.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalOfflineVideosDao_Impl implements LocalOfflineVideosDao {
  // The database every statement, transaction and Flow in this class goes through. It is fixed at
  // construction, so all seven DAO methods act on the same connection pool and share the same
  // invalidation tracking.
  private final RoomDatabase __db;

  // Turns an Attachment into one INSERT OR REPLACE row. Room keeps the compiled statement inside
  // the adapter, so repeated inserts reuse it rather than compiling the SQL each time.
  private final EntityInsertionAdapter<Attachment> __insertionAdapterOfAttachment;

  // Converts the roleId field between UserRole and the text stored in the roleId column. It is
  // used in both directions: fromRole while binding an insert, toRole while reading a row back.
  private final UserRoleConverter __userRoleConverter = new UserRoleConverter();

  // Serialises the sub-attachment list to the single text column subAttachment and parses it back.
  // A null string from fromSubAttachmentList is stored as SQL NULL rather than passed on as text.
  private final SubAttachmentListConverter __subAttachmentListConverter = new SubAttachmentListConverter();

  // Reusable compiled DELETE with a single id placeholder. Callers must acquire it, bind, execute
  // and then release it, or the next deleteVideo call will have to compile a fresh statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteVideo;

  // Reusable compiled DELETE with no arguments. It follows the same acquire-then-release cycle as
  // the single-row delete.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllVideos;

  // Prepares all write statements up front. Each one only records its SQL here; Room compiles it
  // on first use, so constructing the DAO touches no table.
  public LocalOfflineVideosDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter pairs the column list in createQuery with the bind indices in bind.
    // Both must change together whenever a column is added, removed or reordered.
    this.__insertionAdapterOfAttachment = new EntityInsertionAdapter<Attachment>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes SQLite delete any existing row that would break a uniqueness constraint
        // and insert the new one in its place, instead of failing. Re-saving a video therefore
        // overwrites the stored copy. Placeholder positions follow the column order: id is 1,
        // originalFilename is 2 and so on, ending with considerWatched at 57.
        return "INSERT OR REPLACE INTO `offline_video` (`id`,`originalFilename`,`attachmentTitle`,`contentCode`,`contentType`,`attachmentType`,`type`,`teacherFullName`,`schoolName`,`courseTitle`,`sectionName`,`title`,`grade`,`levelTitle`,`likesCount`,`likeCount`,`readCount`,`views`,`understandCount`,`created`,`publishDate`,`userId`,`description`,`courseId`,`totalReactions`,`liked`,`understand`,`rate`,`imgUrl`,`isRated`,`isRate`,`isBlocked`,`blockMessage`,`imageUrl`,`attachmentUrl`,`thumbnail`,`myRate`,`streamUrl`,`fullName`,`allowDownload`,`backgroundColor`,`coverImgUrl`,`comments`,`isDetailsExpanded`,`uri`,`fileSize`,`courseTitleEng`,`courseTitleAra`,`videoDurationAra`,`videoDurationEng`,`subAttachment`,`hasMultiAttachment`,`selectedSubAttachmentPosition`,`isSaved`,`roleId`,`read`,`considerWatched`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds every column of one Attachment in the order named by createQuery. Nullable text
      // fields bind SQL NULL when absent. Primitive counts and flags are bound unconditionally.
      // Enum, list, role and nested-setting fields go through a conversion first.
      @Override
      public void bind(SupportSQLiteStatement stmt, Attachment value) {
        // Pattern for every nullable String field: a null getter result becomes SQL NULL, anything
        // else is bound as text. An empty string is stored as an empty string, not as NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getOriginalFilename() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOriginalFilename());
        }
        if (value.getAttachmentTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAttachmentTitle());
        }
        if (value.getContentCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContentCode());
        }
        // contentType is stored by enum constant name via the private helper, so the column holds
        // text such as VIDEO or PDF rather than an ordinal. Renaming a constant changes what is
        // written and breaks reading existing rows.
        if (value.getContentType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, __AttachmentTypes_enumToString(value.getContentType()));
        }
        if (value.getAttachmentType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAttachmentType());
        }
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getType());
        }
        if (value.getTeacherFullName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTeacherFullName());
        }
        if (value.getSchoolName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSchoolName());
        }
        if (value.getCourseTitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCourseTitle());
        }
        if (value.getSectionName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSectionName());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTitle());
        }
        if (value.getGrade() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getGrade());
        }
        if (value.getLevelTitle() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLevelTitle());
        }
        // The five counters come from primitive getters, so they are never NULL and bindLong
        // widens them. They are read back with getInt, which keeps the round trip exact for values
        // that fit in 32 bits.
        stmt.bindLong(15, value.getLikesCount());
        stmt.bindLong(16, value.getLikeCount());
        stmt.bindLong(17, value.getReadCount());
        stmt.bindLong(18, value.getViews());
        stmt.bindLong(19, value.getUnderstandCount());
        if (value.getCreated() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCreated());
        }
        if (value.getPublishDate() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPublishDate());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getUserId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDescription());
        }
        if (value.getCourseId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCourseId());
        }
        // totalReactions is a primitive count and is bound directly, the same way as the counters
        // above.
        stmt.bindLong(25, value.getTotalReactions());
        final int _tmp;
        // SQLite has no boolean type, so each primitive flag is stored as an integer. For example
        // liked true binds 1 and liked false binds 0.
        _tmp = value.getLiked() ? 1 : 0;
        stmt.bindLong(26, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getUnderstand() ? 1 : 0;
        stmt.bindLong(27, _tmp_1);
        if (value.getRate() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getRate());
        }
        if (value.getImgUrl() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getImgUrl());
        }
        final int _tmp_2;
        // isRated and isRate are separate flags with separate columns 30 and 31. Each is mapped to
        // 1 or 0 independently.
        _tmp_2 = value.isRated() ? 1 : 0;
        stmt.bindLong(30, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isRate() ? 1 : 0;
        stmt.bindLong(31, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isBlocked() ? 1 : 0;
        // isBlocked is stored as a plain flag. blockMessage in the next column is nullable text
        // and is bound separately.
        stmt.bindLong(32, _tmp_4);
        if (value.getBlockMessage() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getBlockMessage());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getImageUrl());
        }
        if (value.getAttachmentUrl() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getAttachmentUrl());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getThumbnail());
        }
        if (value.getMyRate() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getMyRate());
        }
        if (value.getStreamUrl() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getStreamUrl());
        }
        if (value.getFullName() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getFullName());
        }
        if (value.getAllowDownload() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getAllowDownload());
        }
        if (value.getBackgroundColor() == null) {
          stmt.bindNull(41);
        } else {
          // backgroundColor goes through its own name-based helper. A null color is caught by the
          // check above and stored as NULL, so the helper only ever receives a real constant here.
          stmt.bindString(41, __BackgroundColor_enumToString(value.getBackgroundColor()));
        }
        if (value.getCoverImgUrl() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getCoverImgUrl());
        }
        if (value.getComments() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getComments());
        }
        final int _tmp_5;
        _tmp_5 = value.isDetailsExpanded() ? 1 : 0;
        // isDetailsExpanded is a primitive flag, so it is persisted with the row as 1 or 0 like
        // the other flags.
        stmt.bindLong(44, _tmp_5);
        if (value.getUri() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getUri());
        }
        // fileSize is bound as a long, but the read methods below take it back with getInt.
        stmt.bindLong(46, value.getFileSize());
        if (value.getCourseTitleEng() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getCourseTitleEng());
        }
        if (value.getCourseTitleAra() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getCourseTitleAra());
        }
        if (value.getVideoDurationAra() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getVideoDurationAra());
        }
        if (value.getVideoDurationEng() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getVideoDurationEng());
        }
        // The list is converted before the null check, because the converter itself decides what a
        // null or empty list turns into. Only its result is tested, and a null result becomes SQL
        // NULL.
        final String _tmp_6 = __subAttachmentListConverter.fromSubAttachmentList(value.getSubAttachment());
        if (_tmp_6 == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, _tmp_6);
        }
        final int _tmp_7;
        // hasMultiAttachment is a primitive flag stored as 1 or 0, independent of whether the
        // sub-attachment list above is empty.
        _tmp_7 = value.getHasMultiAttachment() ? 1 : 0;
        stmt.bindLong(52, _tmp_7);
        // selectedSubAttachmentPosition is a boxed Integer, so unlike the counters it can be
        // absent. An absent value binds NULL; a present value such as 2 unboxes and binds 2.
        if (value.getSelectedSubAttachmentPosition() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindLong(53, value.getSelectedSubAttachmentPosition());
        }
        final Integer _tmp_8;
        // isSaved is a boxed Boolean with three states. Null stays NULL, true becomes 1 and false
        // becomes 0. The reads below rebuild the same three states, so "unknown" survives a round
        // trip.
        if (value.isSaved() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.isSaved() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindLong(54, _tmp_8);
        }
        String _tmp_9;
        // roleId is handed to the converter even when it is null. Whatever string the converter
        // returns decides the column, and a null return is stored as NULL.
        _tmp_9 = __userRoleConverter.fromRole(value.getRoleId());
        if (_tmp_9 == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, _tmp_9);
        }
        final int _tmp_10;
        // read is a primitive flag and takes column 56, just before the flattened setting column.
        _tmp_10 = value.getRead() ? 1 : 0;
        stmt.bindLong(56, _tmp_10);
        // The nested AttachmentSetting has no table of its own; its one field considerWatched is
        // stored inline in column 57. Both a missing setting and a setting whose considerWatched
        // is null produce NULL in that column.
        final AttachmentSetting _tmpAttachmentSetting = value.getAttachmentSetting();
        if (_tmpAttachmentSetting != null) {
          if (_tmpAttachmentSetting.getConsiderWatched() == null) {
            stmt.bindNull(57);
          } else {
            stmt.bindString(57, _tmpAttachmentSetting.getConsiderWatched());
          }
        } else {
          stmt.bindNull(57);
        }
      }
    };
    // Compiled DELETE for a single row by id. The placeholder is bound on each call to
    // deleteVideo.
    this.__preparedStmtOfDeleteVideo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM offline_video WHERE id = ?";
        return _query;
      }
    };
    // Compiled DELETE without a WHERE clause, so executing it empties offline_video.
    this.__preparedStmtOfDeleteAllVideos = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM offline_video";
        return _query;
      }
    };
  }

  // Suspend insert of one Attachment. The Kotlin caller resumes once the row is committed, or
  // receives the exception if binding or the insert fails.
  @Override
  public Object insertVideo(final Attachment attachment, final Continuation<? super Unit> continuation) {
    // The true argument asks Room to run the callable in its transaction context, off the caller's
    // thread. The continuation is how the result or exception gets back to the suspended caller.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Opening a transaction around the single insert means the INSERT OR REPLACE is committed
        // or discarded as one unit.
        __db.beginTransaction();
        try {
          // An exception here, such as an IllegalArgumentException from an enum helper, skips
          // setTransactionSuccessful. The finally block then rolls the insert back.
          __insertionAdapterOfAttachment.insert(attachment);
          // Marks the transaction for commit. Without this call endTransaction would roll the
          // insert back and the row would silently disappear.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on both success and failure, so the transaction is always closed and the
          // connection is not left holding it.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Suspend delete of the row whose id equals the argument. It completes normally even when no row
  // matches.
  @Override
  public Object deleteVideo(final String id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Takes the shared compiled statement. If another call already holds it, Room hands out a
        // separate statement, so concurrent deletes do not overwrite each other's bindings.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVideo.acquire();
        int _argIndex = 1;
        // A null id binds NULL, and in SQL "id = NULL" is never true. For example
        // deleteVideo(null) deletes nothing, not rows whose id is NULL.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        // The argument is bound before the transaction starts. Only the execution itself sits
        // inside the transaction.
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, but that count is dropped
          // because the method returns Unit. Callers cannot tell whether a row existed.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction in the same finally block. That way the statement
          // goes back for reuse even when the delete throws.
          __preparedStmtOfDeleteVideo.release(_stmt);
        }
      }
    }, continuation);
  }

  // Suspend removal of every row in offline_video. Any Flow returned by the read methods then
  // emits again, with an empty list or null.
  @Override
  public Object deleteAllVideos(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllVideos.acquire();
        __db.beginTransaction();
        try {
          // The statement has no arguments, so it is executed right after acquire with nothing to
          // bind.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllVideos.release(_stmt);
        }
      }
    }, continuation);
  }

  // Observes one video by id. The returned Flow emits the Attachment, or null when no row matches,
  // and emits again after every committed change to offline_video.
  @Override
  public Flow<Attachment> getVideo(final String id) {
    // LIMIT 1 caps the result at one row even if several rows were to share the id, so at most one
    // Attachment is built.
    final String _sql = "SELECT * FROM offline_video WHERE id = ? LIMIT 1";
    // Takes a pooled query object sized for one argument. It is bound once here and reused by
    // every run of the Flow's callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As with deleteVideo, a null id binds NULL, so no row can match and the Flow emits null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The table array tells Room which table to watch. Any insert or delete above on offline_video
    // makes the callable run again and push a new value. false means the query is not wrapped in a
    // transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"offline_video"}, new Callable<Attachment>() {
      @Override
      public Attachment call() throws Exception {
        // Runs the query on the bound statement. The false argument means the cursor is not copied
        // into memory first, and null means no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query, not once per row. A missing
          // column throws IllegalArgumentException, so the entity and this mapping must agree on
          // names.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOriginalFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "originalFilename");
          final int _cursorIndexOfAttachmentTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentTitle");
          final int _cursorIndexOfContentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "contentCode");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentType");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTeacherFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherFullName");
          final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolName");
          final int _cursorIndexOfCourseTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "courseTitle");
          final int _cursorIndexOfSectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionName");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
          final int _cursorIndexOfLevelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "levelTitle");
          final int _cursorIndexOfLikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likesCount");
          final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
          final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "readCount");
          final int _cursorIndexOfViews = CursorUtil.getColumnIndexOrThrow(_cursor, "views");
          final int _cursorIndexOfUnderstandCount = CursorUtil.getColumnIndexOrThrow(_cursor, "understandCount");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
          final int _cursorIndexOfTotalReactions = CursorUtil.getColumnIndexOrThrow(_cursor, "totalReactions");
          final int _cursorIndexOfLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "liked");
          final int _cursorIndexOfUnderstand = CursorUtil.getColumnIndexOrThrow(_cursor, "understand");
          final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
          final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
          final int _cursorIndexOfIsRated = CursorUtil.getColumnIndexOrThrow(_cursor, "isRated");
          final int _cursorIndexOfIsRate = CursorUtil.getColumnIndexOrThrow(_cursor, "isRate");
          final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
          final int _cursorIndexOfBlockMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "blockMessage");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfAttachmentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentUrl");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfMyRate = CursorUtil.getColumnIndexOrThrow(_cursor, "myRate");
          final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "streamUrl");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
          final int _cursorIndexOfAllowDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "allowDownload");
          final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
          final int _cursorIndexOfCoverImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImgUrl");
          final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
          final int _cursorIndexOfIsDetailsExpanded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDetailsExpanded");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
          final int _cursorIndexOfCourseTitleEng = CursorUtil.getColumnIndexOrThrow(_cursor, "courseTitleEng");
          final int _cursorIndexOfCourseTitleAra = CursorUtil.getColumnIndexOrThrow(_cursor, "courseTitleAra");
          final int _cursorIndexOfVideoDurationAra = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDurationAra");
          final int _cursorIndexOfVideoDurationEng = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDurationEng");
          final int _cursorIndexOfSubAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "subAttachment");
          final int _cursorIndexOfHasMultiAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMultiAttachment");
          final int _cursorIndexOfSelectedSubAttachmentPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedSubAttachmentPosition");
          final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "isSaved");
          final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
          final int _cursorIndexOfConsiderWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "considerWatched");
          final Attachment _result;
          // moveToFirst is false on an empty result, which routes to the null branch below instead
          // of reading from a cursor with no rows.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if(_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpOriginalFilename;
            if(_cursor.isNull(_cursorIndexOfOriginalFilename)) {
              _tmpOriginalFilename = null;
            } else {
              _tmpOriginalFilename = _cursor.getString(_cursorIndexOfOriginalFilename);
            }
            final String _tmpAttachmentTitle;
            if(_cursor.isNull(_cursorIndexOfAttachmentTitle)) {
              _tmpAttachmentTitle = null;
            } else {
              _tmpAttachmentTitle = _cursor.getString(_cursorIndexOfAttachmentTitle);
            }
            final String _tmpContentCode;
            if(_cursor.isNull(_cursorIndexOfContentCode)) {
              _tmpContentCode = null;
            } else {
              _tmpContentCode = _cursor.getString(_cursorIndexOfContentCode);
            }
            final AttachmentTypes _tmpContentType;
            // contentType goes straight to the helper without an isNull check. The helper returns
            // null for a null value and throws for any text that is not an exact constant name, so
            // one bad row makes the whole emission fail.
            _tmpContentType = __AttachmentTypes_stringToEnum(_cursor.getString(_cursorIndexOfContentType));
            final String _tmpAttachmentType;
            if(_cursor.isNull(_cursorIndexOfAttachmentType)) {
              _tmpAttachmentType = null;
            } else {
              _tmpAttachmentType = _cursor.getString(_cursorIndexOfAttachmentType);
            }
            final String _tmpType;
            if(_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpTeacherFullName;
            if(_cursor.isNull(_cursorIndexOfTeacherFullName)) {
              _tmpTeacherFullName = null;
            } else {
              _tmpTeacherFullName = _cursor.getString(_cursorIndexOfTeacherFullName);
            }
            final String _tmpSchoolName;
            if(_cursor.isNull(_cursorIndexOfSchoolName)) {
              _tmpSchoolName = null;
            } else {
              _tmpSchoolName = _cursor.getString(_cursorIndexOfSchoolName);
            }
            final String _tmpCourseTitle;
            if(_cursor.isNull(_cursorIndexOfCourseTitle)) {
              _tmpCourseTitle = null;
            } else {
              _tmpCourseTitle = _cursor.getString(_cursorIndexOfCourseTitle);
            }
            final String _tmpSectionName;
            if(_cursor.isNull(_cursorIndexOfSectionName)) {
              _tmpSectionName = null;
            } else {
              _tmpSectionName = _cursor.getString(_cursorIndexOfSectionName);
            }
            final String _tmpTitle;
            if(_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpGrade;
            if(_cursor.isNull(_cursorIndexOfGrade)) {
              _tmpGrade = null;
            } else {
              _tmpGrade = _cursor.getString(_cursorIndexOfGrade);
            }
            final String _tmpLevelTitle;
            if(_cursor.isNull(_cursorIndexOfLevelTitle)) {
              _tmpLevelTitle = null;
            } else {
              _tmpLevelTitle = _cursor.getString(_cursorIndexOfLevelTitle);
            }
            // Counter columns are read with getInt and no null check, which matches the insert
            // binding them from primitive getters.
            final int _tmpLikesCount = _cursor.getInt(_cursorIndexOfLikesCount);
            final int _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
            final int _tmpReadCount = _cursor.getInt(_cursorIndexOfReadCount);
            final int _tmpViews = _cursor.getInt(_cursorIndexOfViews);
            final int _tmpUnderstandCount = _cursor.getInt(_cursorIndexOfUnderstandCount);
            final String _tmpCreated;
            if(_cursor.isNull(_cursorIndexOfCreated)) {
              _tmpCreated = null;
            } else {
              _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            }
            final String _tmpPublishDate;
            if(_cursor.isNull(_cursorIndexOfPublishDate)) {
              _tmpPublishDate = null;
            } else {
              _tmpPublishDate = _cursor.getString(_cursorIndexOfPublishDate);
            }
            final String _tmpUserId;
            if(_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpDescription;
            if(_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpCourseId;
            if(_cursor.isNull(_cursorIndexOfCourseId)) {
              _tmpCourseId = null;
            } else {
              _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
            }
            final int _tmpTotalReactions = _cursor.getInt(_cursorIndexOfTotalReactions);
            final boolean _tmpLiked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLiked);
            // Any nonzero integer reads as true. A stored 1 gives true, a stored 0 gives false,
            // and a stored 5 would also give true.
            _tmpLiked = _tmp != 0;
            final boolean _tmpUnderstand;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUnderstand);
            _tmpUnderstand = _tmp_1 != 0;
            final String _tmpRate;
            if(_cursor.isNull(_cursorIndexOfRate)) {
              _tmpRate = null;
            } else {
              _tmpRate = _cursor.getString(_cursorIndexOfRate);
            }
            final String _tmpImgUrl;
            if(_cursor.isNull(_cursorIndexOfImgUrl)) {
              _tmpImgUrl = null;
            } else {
              _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
            }
            final boolean _tmpIsRated;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRated);
            _tmpIsRated = _tmp_2 != 0;
            final boolean _tmpIsRate;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsRate);
            _tmpIsRate = _tmp_3 != 0;
            final boolean _tmpIsBlocked;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsBlocked);
            _tmpIsBlocked = _tmp_4 != 0;
            final String _tmpBlockMessage;
            if(_cursor.isNull(_cursorIndexOfBlockMessage)) {
              _tmpBlockMessage = null;
            } else {
              _tmpBlockMessage = _cursor.getString(_cursorIndexOfBlockMessage);
            }
            final String _tmpImageUrl;
            if(_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpAttachmentUrl;
            if(_cursor.isNull(_cursorIndexOfAttachmentUrl)) {
              _tmpAttachmentUrl = null;
            } else {
              _tmpAttachmentUrl = _cursor.getString(_cursorIndexOfAttachmentUrl);
            }
            final String _tmpThumbnail;
            if(_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final String _tmpMyRate;
            if(_cursor.isNull(_cursorIndexOfMyRate)) {
              _tmpMyRate = null;
            } else {
              _tmpMyRate = _cursor.getString(_cursorIndexOfMyRate);
            }
            final String _tmpStreamUrl;
            if(_cursor.isNull(_cursorIndexOfStreamUrl)) {
              _tmpStreamUrl = null;
            } else {
              _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
            }
            final String _tmpFullName;
            if(_cursor.isNull(_cursorIndexOfFullName)) {
              _tmpFullName = null;
            } else {
              _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            }
            final String _tmpAllowDownload;
            if(_cursor.isNull(_cursorIndexOfAllowDownload)) {
              _tmpAllowDownload = null;
            } else {
              _tmpAllowDownload = _cursor.getString(_cursorIndexOfAllowDownload);
            }
            final BackgroundColor _tmpBackgroundColor;
            // backgroundColor uses the same unchecked path as contentType. An unrecognised name
            // such as a lower-case variant throws, because the switch in the helper is
            // case-sensitive.
            _tmpBackgroundColor = __BackgroundColor_stringToEnum(_cursor.getString(_cursorIndexOfBackgroundColor));
            final String _tmpCoverImgUrl;
            if(_cursor.isNull(_cursorIndexOfCoverImgUrl)) {
              _tmpCoverImgUrl = null;
            } else {
              _tmpCoverImgUrl = _cursor.getString(_cursorIndexOfCoverImgUrl);
            }
            final String _tmpComments;
            if(_cursor.isNull(_cursorIndexOfComments)) {
              _tmpComments = null;
            } else {
              _tmpComments = _cursor.getString(_cursorIndexOfComments);
            }
            final boolean _tmpIsDetailsExpanded;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsDetailsExpanded);
            _tmpIsDetailsExpanded = _tmp_5 != 0;
            final String _tmpUri;
            if(_cursor.isNull(_cursorIndexOfUri)) {
              _tmpUri = null;
            } else {
              _tmpUri = _cursor.getString(_cursorIndexOfUri);
            }
            // fileSize is read as a 32-bit int, even though the insert binds it with bindLong.
            final int _tmpFileSize = _cursor.getInt(_cursorIndexOfFileSize);
            final String _tmpCourseTitleEng;
            if(_cursor.isNull(_cursorIndexOfCourseTitleEng)) {
              _tmpCourseTitleEng = null;
            } else {
              _tmpCourseTitleEng = _cursor.getString(_cursorIndexOfCourseTitleEng);
            }
            final String _tmpCourseTitleAra;
            if(_cursor.isNull(_cursorIndexOfCourseTitleAra)) {
              _tmpCourseTitleAra = null;
            } else {
              _tmpCourseTitleAra = _cursor.getString(_cursorIndexOfCourseTitleAra);
            }
            final String _tmpVideoDurationAra;
            if(_cursor.isNull(_cursorIndexOfVideoDurationAra)) {
              _tmpVideoDurationAra = null;
            } else {
              _tmpVideoDurationAra = _cursor.getString(_cursorIndexOfVideoDurationAra);
            }
            final String _tmpVideoDurationEng;
            if(_cursor.isNull(_cursorIndexOfVideoDurationEng)) {
              _tmpVideoDurationEng = null;
            } else {
              _tmpVideoDurationEng = _cursor.getString(_cursorIndexOfVideoDurationEng);
            }
            final List<SubAttachment> _tmpSubAttachment;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfSubAttachment)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfSubAttachment);
            }
            // The converter receives null when the column is NULL. What list, if any, it returns
            // for that case is decided inside the converter.
            _tmpSubAttachment = __subAttachmentListConverter.toSubAttachmentList(_tmp_6);
            final boolean _tmpHasMultiAttachment;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfHasMultiAttachment);
            _tmpHasMultiAttachment = _tmp_7 != 0;
            final Integer _tmpSelectedSubAttachmentPosition;
            if (_cursor.isNull(_cursorIndexOfSelectedSubAttachmentPosition)) {
              _tmpSelectedSubAttachmentPosition = null;
            } else {
              _tmpSelectedSubAttachmentPosition = _cursor.getInt(_cursorIndexOfSelectedSubAttachmentPosition);
            }
            final Boolean _tmpIsSaved;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfIsSaved)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsSaved);
            }
            // Restores the three states written by the insert. NULL gives null, 0 gives false and
            // any other integer gives true.
            _tmpIsSaved = _tmp_8 == null ? null : _tmp_8 != 0;
            final UserRole _tmpRoleId;
            final String _tmp_9;
            _tmp_9 = _cursor.isNull(_cursorIndexOfRoleId) ? null : _cursor.getString(_cursorIndexOfRoleId);

            // The raw role text, or null for a NULL column, is turned back into a UserRole by the
            // same converter instance used when inserting.
            _tmpRoleId = __userRoleConverter.toRole(_tmp_9);
            final boolean _tmpRead;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfRead);
            _tmpRead = _tmp_10 != 0;

            final AttachmentSetting _tempAttachmentSetting;
            // A setting object is created only when considerWatched holds a value. A NULL column
            // yields no setting, so a setting saved with a null considerWatched comes back as no
            // setting at all.
            if(!_cursor.isNull(_cursorIndexOfConsiderWatched)) {
              _tempAttachmentSetting =
                      new AttachmentSetting((_cursor.isNull(_cursorIndexOfConsiderWatched))
                              ? null
                              : _cursor.getString(_cursorIndexOfConsiderWatched));
            } else {
              _tempAttachmentSetting = null;
            }
            // Arguments are positional and must match the Attachment constructor's parameter
            // order. Here that order puts the setting before read, which differs from the column
            // order used by bind.
            _result = new Attachment(_tmpId, _tmpOriginalFilename, _tmpAttachmentTitle, _tmpContentCode,
                    _tmpContentType, _tmpAttachmentType, _tmpType, _tmpTeacherFullName, _tmpSchoolName,
                    _tmpCourseTitle, _tmpSectionName, _tmpTitle, _tmpGrade, _tmpLevelTitle, _tmpLikesCount,
                    _tmpLikeCount, _tmpReadCount, _tmpViews, _tmpUnderstandCount, _tmpCreated, _tmpPublishDate,
                    _tmpUserId, _tmpDescription, _tmpCourseId, _tmpTotalReactions, _tmpLiked, _tmpUnderstand,
                    _tmpRate, _tmpImgUrl, _tmpIsRated, _tmpIsRate, _tmpIsBlocked, _tmpBlockMessage, _tmpImageUrl,
                    _tmpAttachmentUrl, _tmpThumbnail, _tmpMyRate, _tmpStreamUrl, _tmpFullName, _tmpAllowDownload,
                    _tmpBackgroundColor, _tmpCoverImgUrl, _tmpComments, _tmpIsDetailsExpanded, _tmpUri,
                    _tmpFileSize, _tmpCourseTitleEng, _tmpCourseTitleAra, _tmpVideoDurationAra,
                    _tmpVideoDurationEng, _tmpSubAttachment, _tmpHasMultiAttachment,
                    _tmpSelectedSubAttachmentPosition, _tmpIsSaved, _tmpRoleId, _tempAttachmentSetting, _tmpRead);
          } else {
            // No matching row leaves the result null. createFlow emits that null to the collector
            // rather than completing the Flow.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including when an enum helper throws, so each run
          // of the callable leaves no open cursor behind.
          _cursor.close();
        }
      }

      // The pooled query is shared by all runs of the Flow, so it cannot be released after the
      // first call. It is returned to Room's pool only when the callable object is finalised.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes every stored video as a list, re-emitted after each change to offline_video. An empty
  // table emits an empty list, not null.
  @Override
  public Flow<List<Attachment>> getAllVideos() {
    final String _sql = "SELECT * FROM offline_video";
    // Zero arguments: the SQL has no placeholders, so nothing is bound before the Flow is created.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same watch-and-rerun arrangement as getVideo, but the callable builds a list. The query has
    // no ORDER BY, so list order is whatever SQLite returns.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"offline_video"}, new Callable<List<Attachment>>() {
      @Override
      public List<Attachment> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOriginalFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "originalFilename");
          final int _cursorIndexOfAttachmentTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentTitle");
          final int _cursorIndexOfContentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "contentCode");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentType");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTeacherFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherFullName");
          final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolName");
          final int _cursorIndexOfCourseTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "courseTitle");
          final int _cursorIndexOfSectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionName");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
          final int _cursorIndexOfLevelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "levelTitle");
          final int _cursorIndexOfLikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likesCount");
          final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
          final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "readCount");
          final int _cursorIndexOfViews = CursorUtil.getColumnIndexOrThrow(_cursor, "views");
          final int _cursorIndexOfUnderstandCount = CursorUtil.getColumnIndexOrThrow(_cursor, "understandCount");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
          final int _cursorIndexOfTotalReactions = CursorUtil.getColumnIndexOrThrow(_cursor, "totalReactions");
          final int _cursorIndexOfLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "liked");
          final int _cursorIndexOfUnderstand = CursorUtil.getColumnIndexOrThrow(_cursor, "understand");
          final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
          final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
          final int _cursorIndexOfIsRated = CursorUtil.getColumnIndexOrThrow(_cursor, "isRated");
          final int _cursorIndexOfIsRate = CursorUtil.getColumnIndexOrThrow(_cursor, "isRate");
          final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
          final int _cursorIndexOfBlockMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "blockMessage");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfAttachmentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentUrl");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfMyRate = CursorUtil.getColumnIndexOrThrow(_cursor, "myRate");
          final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "streamUrl");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
          final int _cursorIndexOfAllowDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "allowDownload");
          final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
          final int _cursorIndexOfCoverImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImgUrl");
          final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
          final int _cursorIndexOfIsDetailsExpanded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDetailsExpanded");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
          final int _cursorIndexOfCourseTitleEng = CursorUtil.getColumnIndexOrThrow(_cursor, "courseTitleEng");
          final int _cursorIndexOfCourseTitleAra = CursorUtil.getColumnIndexOrThrow(_cursor, "courseTitleAra");
          final int _cursorIndexOfVideoDurationAra = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDurationAra");
          final int _cursorIndexOfVideoDurationEng = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDurationEng");
          final int _cursorIndexOfSubAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "subAttachment");
          final int _cursorIndexOfHasMultiAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMultiAttachment");
          final int _cursorIndexOfSelectedSubAttachmentPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedSubAttachmentPosition");
          final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "isSaved");
          final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
          final int _cursorIndexOfConsiderWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "considerWatched");
          // Pre-sizing to getCount avoids regrowth while filling. With zero rows the list starts
          // and stays empty.
          final List<Attachment> _result = new ArrayList<Attachment>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row once and ends at
          // the last. The per-row mapping below is the same one getVideo applies to its single
          // row.
          while(_cursor.moveToNext()) {
            final Attachment _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpOriginalFilename;
            if (_cursor.isNull(_cursorIndexOfOriginalFilename)) {
              _tmpOriginalFilename = null;
            } else {
              _tmpOriginalFilename = _cursor.getString(_cursorIndexOfOriginalFilename);
            }
            final String _tmpAttachmentTitle;
            if (_cursor.isNull(_cursorIndexOfAttachmentTitle)) {
              _tmpAttachmentTitle = null;
            } else {
              _tmpAttachmentTitle = _cursor.getString(_cursorIndexOfAttachmentTitle);
            }
            final String _tmpContentCode;
            if (_cursor.isNull(_cursorIndexOfContentCode)) {
              _tmpContentCode = null;
            } else {
              _tmpContentCode = _cursor.getString(_cursorIndexOfContentCode);
            }
            final AttachmentTypes _tmpContentType;
            // Unchecked enum read, as in getVideo. An unknown contentType on any one row aborts
            // the whole list for that emission.
            _tmpContentType = __AttachmentTypes_stringToEnum(_cursor.getString(_cursorIndexOfContentType));
            final String _tmpAttachmentType;
            if (_cursor.isNull(_cursorIndexOfAttachmentType)) {
              _tmpAttachmentType = null;
            } else {
              _tmpAttachmentType = _cursor.getString(_cursorIndexOfAttachmentType);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpTeacherFullName;
            if (_cursor.isNull(_cursorIndexOfTeacherFullName)) {
              _tmpTeacherFullName = null;
            } else {
              _tmpTeacherFullName = _cursor.getString(_cursorIndexOfTeacherFullName);
            }
            final String _tmpSchoolName;
            if (_cursor.isNull(_cursorIndexOfSchoolName)) {
              _tmpSchoolName = null;
            } else {
              _tmpSchoolName = _cursor.getString(_cursorIndexOfSchoolName);
            }
            final String _tmpCourseTitle;
            if (_cursor.isNull(_cursorIndexOfCourseTitle)) {
              _tmpCourseTitle = null;
            } else {
              _tmpCourseTitle = _cursor.getString(_cursorIndexOfCourseTitle);
            }
            final String _tmpSectionName;
            if (_cursor.isNull(_cursorIndexOfSectionName)) {
              _tmpSectionName = null;
            } else {
              _tmpSectionName = _cursor.getString(_cursorIndexOfSectionName);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpGrade;
            if (_cursor.isNull(_cursorIndexOfGrade)) {
              _tmpGrade = null;
            } else {
              _tmpGrade = _cursor.getString(_cursorIndexOfGrade);
            }
            final String _tmpLevelTitle;
            if (_cursor.isNull(_cursorIndexOfLevelTitle)) {
              _tmpLevelTitle = null;
            } else {
              _tmpLevelTitle = _cursor.getString(_cursorIndexOfLevelTitle);
            }
            final int _tmpLikesCount = _cursor.getInt(_cursorIndexOfLikesCount);
            final int _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
            final int _tmpReadCount = _cursor.getInt(_cursorIndexOfReadCount);
            final int _tmpViews = _cursor.getInt(_cursorIndexOfViews);
            final int _tmpUnderstandCount = _cursor.getInt(_cursorIndexOfUnderstandCount);
            final String _tmpCreated;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmpCreated = null;
            } else {
              _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            }
            final String _tmpPublishDate;
            if (_cursor.isNull(_cursorIndexOfPublishDate)) {
              _tmpPublishDate = null;
            } else {
              _tmpPublishDate = _cursor.getString(_cursorIndexOfPublishDate);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpCourseId;
            if (_cursor.isNull(_cursorIndexOfCourseId)) {
              _tmpCourseId = null;
            } else {
              _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
            }
            final int _tmpTotalReactions = _cursor.getInt(_cursorIndexOfTotalReactions);
            final boolean _tmpLiked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLiked);
            // Flags here decode with the same nonzero-is-true rule, so rows written by insertVideo
            // read back with their original values.
            _tmpLiked = _tmp != 0;
            final boolean _tmpUnderstand;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUnderstand);
            _tmpUnderstand = _tmp_1 != 0;
            final String _tmpRate;
            if (_cursor.isNull(_cursorIndexOfRate)) {
              _tmpRate = null;
            } else {
              _tmpRate = _cursor.getString(_cursorIndexOfRate);
            }
            final String _tmpImgUrl;
            if (_cursor.isNull(_cursorIndexOfImgUrl)) {
              _tmpImgUrl = null;
            } else {
              _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
            }
            final boolean _tmpIsRated;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRated);
            _tmpIsRated = _tmp_2 != 0;
            final boolean _tmpIsRate;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsRate);
            _tmpIsRate = _tmp_3 != 0;
            final boolean _tmpIsBlocked;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsBlocked);
            _tmpIsBlocked = _tmp_4 != 0;
            final String _tmpBlockMessage;
            if (_cursor.isNull(_cursorIndexOfBlockMessage)) {
              _tmpBlockMessage = null;
            } else {
              _tmpBlockMessage = _cursor.getString(_cursorIndexOfBlockMessage);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpAttachmentUrl;
            if (_cursor.isNull(_cursorIndexOfAttachmentUrl)) {
              _tmpAttachmentUrl = null;
            } else {
              _tmpAttachmentUrl = _cursor.getString(_cursorIndexOfAttachmentUrl);
            }
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final String _tmpMyRate;
            if (_cursor.isNull(_cursorIndexOfMyRate)) {
              _tmpMyRate = null;
            } else {
              _tmpMyRate = _cursor.getString(_cursorIndexOfMyRate);
            }
            final String _tmpStreamUrl;
            if (_cursor.isNull(_cursorIndexOfStreamUrl)) {
              _tmpStreamUrl = null;
            } else {
              _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
            }
            final String _tmpFullName;
            if (_cursor.isNull(_cursorIndexOfFullName)) {
              _tmpFullName = null;
            } else {
              _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            }
            final String _tmpAllowDownload;
            if (_cursor.isNull(_cursorIndexOfAllowDownload)) {
              _tmpAllowDownload = null;
            } else {
              _tmpAllowDownload = _cursor.getString(_cursorIndexOfAllowDownload);
            }
            final BackgroundColor _tmpBackgroundColor;
            _tmpBackgroundColor = __BackgroundColor_stringToEnum(_cursor.getString(_cursorIndexOfBackgroundColor));
            final String _tmpCoverImgUrl;
            if (_cursor.isNull(_cursorIndexOfCoverImgUrl)) {
              _tmpCoverImgUrl = null;
            } else {
              _tmpCoverImgUrl = _cursor.getString(_cursorIndexOfCoverImgUrl);
            }
            final String _tmpComments;
            if (_cursor.isNull(_cursorIndexOfComments)) {
              _tmpComments = null;
            } else {
              _tmpComments = _cursor.getString(_cursorIndexOfComments);
            }
            final boolean _tmpIsDetailsExpanded;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsDetailsExpanded);
            _tmpIsDetailsExpanded = _tmp_5 != 0;
            final String _tmpUri;
            if (_cursor.isNull(_cursorIndexOfUri)) {
              _tmpUri = null;
            } else {
              _tmpUri = _cursor.getString(_cursorIndexOfUri);
            }
            // fileSize again comes back through getInt, matching the single-row read.
            final int _tmpFileSize = _cursor.getInt(_cursorIndexOfFileSize);
            final String _tmpCourseTitleEng;
            if (_cursor.isNull(_cursorIndexOfCourseTitleEng)) {
              _tmpCourseTitleEng = null;
            } else {
              _tmpCourseTitleEng = _cursor.getString(_cursorIndexOfCourseTitleEng);
            }
            final String _tmpCourseTitleAra;
            if (_cursor.isNull(_cursorIndexOfCourseTitleAra)) {
              _tmpCourseTitleAra = null;
            } else {
              _tmpCourseTitleAra = _cursor.getString(_cursorIndexOfCourseTitleAra);
            }
            final String _tmpVideoDurationAra;
            if (_cursor.isNull(_cursorIndexOfVideoDurationAra)) {
              _tmpVideoDurationAra = null;
            } else {
              _tmpVideoDurationAra = _cursor.getString(_cursorIndexOfVideoDurationAra);
            }
            final String _tmpVideoDurationEng;
            if (_cursor.isNull(_cursorIndexOfVideoDurationEng)) {
              _tmpVideoDurationEng = null;
            } else {
              _tmpVideoDurationEng = _cursor.getString(_cursorIndexOfVideoDurationEng);
            }
            final List<SubAttachment> _tmpSubAttachment;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfSubAttachment)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfSubAttachment);
            }
            _tmpSubAttachment = __subAttachmentListConverter.toSubAttachmentList(_tmp_6);
            final boolean _tmpHasMultiAttachment;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfHasMultiAttachment);
            _tmpHasMultiAttachment = _tmp_7 != 0;
            final Integer _tmpSelectedSubAttachmentPosition;
            if (_cursor.isNull(_cursorIndexOfSelectedSubAttachmentPosition)) {
              _tmpSelectedSubAttachmentPosition = null;
            } else {
              _tmpSelectedSubAttachmentPosition = _cursor.getInt(_cursorIndexOfSelectedSubAttachmentPosition);
            }
            final Boolean _tmpIsSaved;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfIsSaved)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsSaved);
            }
            // Tri-state isSaved decoding, identical to the single-row path.
            _tmpIsSaved = _tmp_8 == null ? null : _tmp_8 != 0;
            final UserRole _tmpRoleId;
            final String _tmp_9;
            _tmp_9 = _cursor.isNull(_cursorIndexOfRoleId) ? null : _cursor.getString(_cursorIndexOfRoleId);

            _tmpRoleId = __userRoleConverter.toRole(_tmp_9);
            final boolean _tmpRead;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfRead);
            _tmpRead = _tmp_10 != 0;

            final AttachmentSetting _tempAttachmentSetting;
            // Per-row setting reconstruction. Rows with NULL considerWatched get a null setting,
            // and others get a new AttachmentSetting holding the stored string.
            if(!_cursor.isNull(_cursorIndexOfConsiderWatched)) {
              _tempAttachmentSetting =
                      new AttachmentSetting((_cursor.isNull(_cursorIndexOfConsiderWatched))
                              ? null
                              : _cursor.getString(_cursorIndexOfConsiderWatched));
            } else {
              _tempAttachmentSetting = null;
            }
            _item = new Attachment(_tmpId, _tmpOriginalFilename, _tmpAttachmentTitle, _tmpContentCode,
                    _tmpContentType, _tmpAttachmentType, _tmpType, _tmpTeacherFullName, _tmpSchoolName,
                    _tmpCourseTitle, _tmpSectionName, _tmpTitle, _tmpGrade, _tmpLevelTitle, _tmpLikesCount,
                    _tmpLikeCount, _tmpReadCount, _tmpViews, _tmpUnderstandCount, _tmpCreated, _tmpPublishDate,
                    _tmpUserId, _tmpDescription, _tmpCourseId, _tmpTotalReactions, _tmpLiked, _tmpUnderstand,
                    _tmpRate, _tmpImgUrl, _tmpIsRated, _tmpIsRate, _tmpIsBlocked, _tmpBlockMessage, _tmpImageUrl,
                    _tmpAttachmentUrl, _tmpThumbnail, _tmpMyRate, _tmpStreamUrl, _tmpFullName, _tmpAllowDownload,
                    _tmpBackgroundColor, _tmpCoverImgUrl, _tmpComments, _tmpIsDetailsExpanded, _tmpUri,
                    _tmpFileSize, _tmpCourseTitleEng, _tmpCourseTitleAra, _tmpVideoDurationAra,
                    _tmpVideoDurationEng, _tmpSubAttachment, _tmpHasMultiAttachment,
                    _tmpSelectedSubAttachmentPosition, _tmpIsSaved, _tmpRoleId, _tempAttachmentSetting, _tmpRead);

            // Each row becomes a new Attachment object, so the list holds no shared instances
            // between rows.
            _result.add(_item);
          }
          // Returns the list, which may be empty. The collector gets a fresh list on each emission
          // rather than an updated one.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the zero-argument pooled query once the callable is finalised, mirroring
      // getVideo.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes the videos whose courseId equals the argument, re-emitting after any change to
  // offline_video. Changes to rows from other courses also trigger a new emission, because Room
  // tracks the whole table.
  @Override
  public Flow<List<Attachment>> getVideosPerCourse(final String courseId) {
    // Exact equality on courseId. SQLite compares text case-sensitively by default, so "Math" and
    // "math" select different rows.
    final String _sql = "SELECT * FROM offline_video WHERE courseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null courseId binds NULL and matches nothing. The Flow emits an empty list, even if some
    // rows have a NULL courseId.
    if (courseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courseId);
    }
    // The watched-table list and the callable follow the same pattern as getAllVideos, so each
    // emission is a full re-query of the filtered rows.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"offline_video"}, new Callable<List<Attachment>>() {
      @Override
      public List<Attachment> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOriginalFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "originalFilename");
          final int _cursorIndexOfAttachmentTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentTitle");
          final int _cursorIndexOfContentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "contentCode");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentType");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTeacherFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherFullName");
          final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolName");
          final int _cursorIndexOfCourseTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "courseTitle");
          final int _cursorIndexOfSectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionName");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
          final int _cursorIndexOfLevelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "levelTitle");
          final int _cursorIndexOfLikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likesCount");
          final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
          final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "readCount");
          final int _cursorIndexOfViews = CursorUtil.getColumnIndexOrThrow(_cursor, "views");
          final int _cursorIndexOfUnderstandCount = CursorUtil.getColumnIndexOrThrow(_cursor, "understandCount");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
          final int _cursorIndexOfTotalReactions = CursorUtil.getColumnIndexOrThrow(_cursor, "totalReactions");
          final int _cursorIndexOfLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "liked");
          final int _cursorIndexOfUnderstand = CursorUtil.getColumnIndexOrThrow(_cursor, "understand");
          final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
          final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
          final int _cursorIndexOfIsRated = CursorUtil.getColumnIndexOrThrow(_cursor, "isRated");
          final int _cursorIndexOfIsRate = CursorUtil.getColumnIndexOrThrow(_cursor, "isRate");
          final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
          final int _cursorIndexOfBlockMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "blockMessage");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfAttachmentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentUrl");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfMyRate = CursorUtil.getColumnIndexOrThrow(_cursor, "myRate");
          final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "streamUrl");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
          final int _cursorIndexOfAllowDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "allowDownload");
          final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
          final int _cursorIndexOfCoverImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImgUrl");
          final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
          final int _cursorIndexOfIsDetailsExpanded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDetailsExpanded");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
          final int _cursorIndexOfCourseTitleEng = CursorUtil.getColumnIndexOrThrow(_cursor, "courseTitleEng");
          final int _cursorIndexOfCourseTitleAra = CursorUtil.getColumnIndexOrThrow(_cursor, "courseTitleAra");
          final int _cursorIndexOfVideoDurationAra = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDurationAra");
          final int _cursorIndexOfVideoDurationEng = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDurationEng");
          final int _cursorIndexOfSubAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "subAttachment");
          final int _cursorIndexOfHasMultiAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMultiAttachment");
          final int _cursorIndexOfSelectedSubAttachmentPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedSubAttachmentPosition");
          final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "isSaved");
          final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
          final int _cursorIndexOfConsiderWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "considerWatched");
          // Sized from the filtered row count. A course with no downloaded videos yields an empty
          // list.
          final List<Attachment> _result = new ArrayList<Attachment>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Attachment _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpOriginalFilename;
            if (_cursor.isNull(_cursorIndexOfOriginalFilename)) {
              _tmpOriginalFilename = null;
            } else {
              _tmpOriginalFilename = _cursor.getString(_cursorIndexOfOriginalFilename);
            }
            final String _tmpAttachmentTitle;
            if (_cursor.isNull(_cursorIndexOfAttachmentTitle)) {
              _tmpAttachmentTitle = null;
            } else {
              _tmpAttachmentTitle = _cursor.getString(_cursorIndexOfAttachmentTitle);
            }
            final String _tmpContentCode;
            if (_cursor.isNull(_cursorIndexOfContentCode)) {
              _tmpContentCode = null;
            } else {
              _tmpContentCode = _cursor.getString(_cursorIndexOfContentCode);
            }
            final AttachmentTypes _tmpContentType;
            // Unchecked contentType read, as in the other reads. A single unreadable row aborts
            // the whole emission with an IllegalArgumentException.
            _tmpContentType = __AttachmentTypes_stringToEnum(_cursor.getString(_cursorIndexOfContentType));
            final String _tmpAttachmentType;
            if (_cursor.isNull(_cursorIndexOfAttachmentType)) {
              _tmpAttachmentType = null;
            } else {
              _tmpAttachmentType = _cursor.getString(_cursorIndexOfAttachmentType);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpTeacherFullName;
            if (_cursor.isNull(_cursorIndexOfTeacherFullName)) {
              _tmpTeacherFullName = null;
            } else {
              _tmpTeacherFullName = _cursor.getString(_cursorIndexOfTeacherFullName);
            }
            final String _tmpSchoolName;
            if (_cursor.isNull(_cursorIndexOfSchoolName)) {
              _tmpSchoolName = null;
            } else {
              _tmpSchoolName = _cursor.getString(_cursorIndexOfSchoolName);
            }
            final String _tmpCourseTitle;
            if (_cursor.isNull(_cursorIndexOfCourseTitle)) {
              _tmpCourseTitle = null;
            } else {
              _tmpCourseTitle = _cursor.getString(_cursorIndexOfCourseTitle);
            }
            final String _tmpSectionName;
            if (_cursor.isNull(_cursorIndexOfSectionName)) {
              _tmpSectionName = null;
            } else {
              _tmpSectionName = _cursor.getString(_cursorIndexOfSectionName);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpGrade;
            if (_cursor.isNull(_cursorIndexOfGrade)) {
              _tmpGrade = null;
            } else {
              _tmpGrade = _cursor.getString(_cursorIndexOfGrade);
            }
            final String _tmpLevelTitle;
            if (_cursor.isNull(_cursorIndexOfLevelTitle)) {
              _tmpLevelTitle = null;
            } else {
              _tmpLevelTitle = _cursor.getString(_cursorIndexOfLevelTitle);
            }
            final int _tmpLikesCount = _cursor.getInt(_cursorIndexOfLikesCount);
            final int _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
            final int _tmpReadCount = _cursor.getInt(_cursorIndexOfReadCount);
            final int _tmpViews = _cursor.getInt(_cursorIndexOfViews);
            final int _tmpUnderstandCount = _cursor.getInt(_cursorIndexOfUnderstandCount);
            final String _tmpCreated;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmpCreated = null;
            } else {
              _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            }
            final String _tmpPublishDate;
            if (_cursor.isNull(_cursorIndexOfPublishDate)) {
              _tmpPublishDate = null;
            } else {
              _tmpPublishDate = _cursor.getString(_cursorIndexOfPublishDate);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpCourseId;
            if (_cursor.isNull(_cursorIndexOfCourseId)) {
              _tmpCourseId = null;
            } else {
              _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
            }
            final int _tmpTotalReactions = _cursor.getInt(_cursorIndexOfTotalReactions);
            final boolean _tmpLiked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLiked);
            _tmpLiked = _tmp != 0;
            final boolean _tmpUnderstand;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUnderstand);
            _tmpUnderstand = _tmp_1 != 0;
            final String _tmpRate;
            if (_cursor.isNull(_cursorIndexOfRate)) {
              _tmpRate = null;
            } else {
              _tmpRate = _cursor.getString(_cursorIndexOfRate);
            }
            final String _tmpImgUrl;
            if (_cursor.isNull(_cursorIndexOfImgUrl)) {
              _tmpImgUrl = null;
            } else {
              _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
            }
            final boolean _tmpIsRated;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRated);
            _tmpIsRated = _tmp_2 != 0;
            final boolean _tmpIsRate;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsRate);
            _tmpIsRate = _tmp_3 != 0;
            final boolean _tmpIsBlocked;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsBlocked);
            _tmpIsBlocked = _tmp_4 != 0;
            final String _tmpBlockMessage;
            if (_cursor.isNull(_cursorIndexOfBlockMessage)) {
              _tmpBlockMessage = null;
            } else {
              _tmpBlockMessage = _cursor.getString(_cursorIndexOfBlockMessage);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpAttachmentUrl;
            if (_cursor.isNull(_cursorIndexOfAttachmentUrl)) {
              _tmpAttachmentUrl = null;
            } else {
              _tmpAttachmentUrl = _cursor.getString(_cursorIndexOfAttachmentUrl);
            }
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final String _tmpMyRate;
            if (_cursor.isNull(_cursorIndexOfMyRate)) {
              _tmpMyRate = null;
            } else {
              _tmpMyRate = _cursor.getString(_cursorIndexOfMyRate);
            }
            final String _tmpStreamUrl;
            if (_cursor.isNull(_cursorIndexOfStreamUrl)) {
              _tmpStreamUrl = null;
            } else {
              _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
            }
            final String _tmpFullName;
            if (_cursor.isNull(_cursorIndexOfFullName)) {
              _tmpFullName = null;
            } else {
              _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            }
            final String _tmpAllowDownload;
            if (_cursor.isNull(_cursorIndexOfAllowDownload)) {
              _tmpAllowDownload = null;
            } else {
              _tmpAllowDownload = _cursor.getString(_cursorIndexOfAllowDownload);
            }
            final BackgroundColor _tmpBackgroundColor;
            _tmpBackgroundColor = __BackgroundColor_stringToEnum(_cursor.getString(_cursorIndexOfBackgroundColor));
            final String _tmpCoverImgUrl;
            if (_cursor.isNull(_cursorIndexOfCoverImgUrl)) {
              _tmpCoverImgUrl = null;
            } else {
              _tmpCoverImgUrl = _cursor.getString(_cursorIndexOfCoverImgUrl);
            }
            final String _tmpComments;
            if (_cursor.isNull(_cursorIndexOfComments)) {
              _tmpComments = null;
            } else {
              _tmpComments = _cursor.getString(_cursorIndexOfComments);
            }
            final boolean _tmpIsDetailsExpanded;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsDetailsExpanded);
            _tmpIsDetailsExpanded = _tmp_5 != 0;
            final String _tmpUri;
            if (_cursor.isNull(_cursorIndexOfUri)) {
              _tmpUri = null;
            } else {
              _tmpUri = _cursor.getString(_cursorIndexOfUri);
            }
            final int _tmpFileSize = _cursor.getInt(_cursorIndexOfFileSize);
            final String _tmpCourseTitleEng;
            if (_cursor.isNull(_cursorIndexOfCourseTitleEng)) {
              _tmpCourseTitleEng = null;
            } else {
              _tmpCourseTitleEng = _cursor.getString(_cursorIndexOfCourseTitleEng);
            }
            final String _tmpCourseTitleAra;
            if (_cursor.isNull(_cursorIndexOfCourseTitleAra)) {
              _tmpCourseTitleAra = null;
            } else {
              _tmpCourseTitleAra = _cursor.getString(_cursorIndexOfCourseTitleAra);
            }
            final String _tmpVideoDurationAra;
            if (_cursor.isNull(_cursorIndexOfVideoDurationAra)) {
              _tmpVideoDurationAra = null;
            } else {
              _tmpVideoDurationAra = _cursor.getString(_cursorIndexOfVideoDurationAra);
            }
            final String _tmpVideoDurationEng;
            if (_cursor.isNull(_cursorIndexOfVideoDurationEng)) {
              _tmpVideoDurationEng = null;
            } else {
              _tmpVideoDurationEng = _cursor.getString(_cursorIndexOfVideoDurationEng);
            }
            final List<SubAttachment> _tmpSubAttachment;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfSubAttachment)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfSubAttachment);
            }
            // Sub-attachment text is parsed per row by the shared converter, as in the other
            // reads.
            _tmpSubAttachment = __subAttachmentListConverter.toSubAttachmentList(_tmp_6);
            final boolean _tmpHasMultiAttachment;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfHasMultiAttachment);
            _tmpHasMultiAttachment = _tmp_7 != 0;
            final Integer _tmpSelectedSubAttachmentPosition;
            if (_cursor.isNull(_cursorIndexOfSelectedSubAttachmentPosition)) {
              _tmpSelectedSubAttachmentPosition = null;
            } else {
              _tmpSelectedSubAttachmentPosition = _cursor.getInt(_cursorIndexOfSelectedSubAttachmentPosition);
            }
            final Boolean _tmpIsSaved;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfIsSaved)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsSaved);
            }
            _tmpIsSaved = _tmp_8 == null ? null : _tmp_8 != 0;
            final UserRole _tmpRoleId;
            final String _tmp_9;
            _tmp_9 = _cursor.isNull(_cursorIndexOfRoleId) ? null : _cursor.getString(_cursorIndexOfRoleId);

            _tmpRoleId = __userRoleConverter.toRole(_tmp_9);
            final boolean _tmpRead;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfRead);
            _tmpRead = _tmp_10 != 0;

            final AttachmentSetting _tempAttachmentSetting;
            // Same rule as the other reads: the setting exists only when its column holds a value.
            if(!_cursor.isNull(_cursorIndexOfConsiderWatched)) {
              _tempAttachmentSetting =
                      new AttachmentSetting((_cursor.isNull(_cursorIndexOfConsiderWatched))
                              ? null
                              : _cursor.getString(_cursorIndexOfConsiderWatched));
            } else {
              _tempAttachmentSetting = null;
            }
            _item = new Attachment(_tmpId, _tmpOriginalFilename, _tmpAttachmentTitle, _tmpContentCode,
                    _tmpContentType, _tmpAttachmentType, _tmpType, _tmpTeacherFullName, _tmpSchoolName,
                    _tmpCourseTitle, _tmpSectionName, _tmpTitle, _tmpGrade, _tmpLevelTitle, _tmpLikesCount,
                    _tmpLikeCount, _tmpReadCount, _tmpViews, _tmpUnderstandCount, _tmpCreated, _tmpPublishDate,
                    _tmpUserId, _tmpDescription, _tmpCourseId, _tmpTotalReactions, _tmpLiked, _tmpUnderstand,
                    _tmpRate, _tmpImgUrl, _tmpIsRated, _tmpIsRate, _tmpIsBlocked, _tmpBlockMessage, _tmpImageUrl,
                    _tmpAttachmentUrl, _tmpThumbnail, _tmpMyRate, _tmpStreamUrl, _tmpFullName, _tmpAllowDownload,
                    _tmpBackgroundColor, _tmpCoverImgUrl, _tmpComments, _tmpIsDetailsExpanded, _tmpUri,
                    _tmpFileSize, _tmpCourseTitleEng, _tmpCourseTitleAra, _tmpVideoDurationAra,
                    _tmpVideoDurationEng, _tmpSubAttachment, _tmpHasMultiAttachment,
                    _tmpSelectedSubAttachmentPosition, _tmpIsSaved, _tmpRoleId, _tempAttachmentSetting, _tmpRead);

            // Each row is appended in cursor order, which is unspecified because the SQL has no
            // ORDER BY.
            _result.add(_item);
          }
          // The returned list is what the collector receives for this emission.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the one-argument pooled query once the callable is finalised, so the bound
      // courseId stays valid for every emission until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes only the id column of every stored video. Callers can check which videos are
  // downloaded without building full Attachment objects.
  @Override
  public Flow<List<String>> getVideosIds() {
    // Selecting a single column lets the cursor be read by position, with no name lookup.
    final String _sql = "SELECT id FROM offline_video";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"offline_video"}, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Starts sized to the row count. An empty table gives an empty list.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // Position 0 is the only column. A NULL id is added to the list as null rather than
            // skipped, so the list size equals the row count.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the argument-free pooled query when the callable is finalised, as in the other
      // Flow reads.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Maps an AttachmentTypes constant to the exact text stored in contentType. Null maps to null,
  // and each constant maps to its own name, so the read helper below is its inverse.
  private String __AttachmentTypes_enumToString(final AttachmentTypes _value) {
    if (_value == null) {
      return null;
    } else {switch (_value) {
      case VIMEO: return "VIMEO";
      case YOUTUBE: return "YOUTUBE";
      // This constant is mixed case, and its stored text keeps that exact case. The read side must
      // match it character for character.
      case OneDrive: return "OneDrive";
      case VIDEO: return "VIDEO";
      case STREAM: return "STREAM";
      case GAME: return "GAME";
      case CODE: return "CODE";
      case IMAGE: return "IMAGE";
      case SHOW: return "SHOW";
      case PROGRAM: return "PROGRAM";
      case DOCUMENT: return "DOCUMENT";
      case AUDIO: return "AUDIO";
      case WEBSITE: return "WEBSITE";
      case FLASH: return "FLASH";
      case PDF: return "PDF";
      case UNKNOWN: return "UNKNOWN";
      case UNSUPPORTED: return "UNSUPPORTED";
      case UNSUPPORTED_VARIANT: return "UNSUPPORTED_VARIANT";
      // Reached only for a constant added to AttachmentTypes but not listed above. Such a value
      // would make insertVideo throw instead of storing a row.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }}
  }

  // Maps a BackgroundColor constant to the text stored in the backgroundColor column, with null
  // mapping to null. It is the inverse of the string-to-enum helper below.
  private String __BackgroundColor_enumToString(final BackgroundColor _value) {
    if (_value == null) {
      return null;
    } else {switch (_value) {
      case BLUE: return "BLUE";
      case BLUE_WHITE: return "BLUE_WHITE";
      case PURPLE: return "PURPLE";
      case BROWN: return "BROWN";
      case GRAY: return "GRAY";
      // A BackgroundColor constant missing from this switch makes the insert throw here, and the
      // transaction rolls back.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }}
  }

  // Parses stored contentType text back into a constant. Null gives null; an exact constant name
  // gives that constant. For example "PDF" gives PDF, but "pdf" falls to the default and throws.
  private AttachmentTypes __AttachmentTypes_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    } else {switch (_value) {
      case "VIMEO": return AttachmentTypes.VIMEO;
      case "YOUTUBE": return AttachmentTypes.YOUTUBE;
      // Must stay in step with the mixed-case text written by enumToString, or rows saved with
      // this type would fail to load.
      case "OneDrive": return AttachmentTypes.OneDrive;
      case "VIDEO": return AttachmentTypes.VIDEO;
      case "STREAM": return AttachmentTypes.STREAM;
      case "GAME": return AttachmentTypes.GAME;
      case "CODE": return AttachmentTypes.CODE;
      case "IMAGE": return AttachmentTypes.IMAGE;
      case "SHOW": return AttachmentTypes.SHOW;
      case "PROGRAM": return AttachmentTypes.PROGRAM;
      case "DOCUMENT": return AttachmentTypes.DOCUMENT;
      case "AUDIO": return AttachmentTypes.AUDIO;
      case "WEBSITE": return AttachmentTypes.WEBSITE;
      case "FLASH": return AttachmentTypes.FLASH;
      case "PDF": return AttachmentTypes.PDF;
      case "UNKNOWN": return AttachmentTypes.UNKNOWN;
      case "UNSUPPORTED": return AttachmentTypes.UNSUPPORTED;
      case "UNSUPPORTED_VARIANT": return AttachmentTypes.UNSUPPORTED_VARIANT;
      // Any text not listed, including values written before a constant was renamed, throws
      // IllegalArgumentException. That exception surfaces in the Flow collecting the read.
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }}
  }

  // Parses stored backgroundColor text. It applies the same exact, case-sensitive matching as the
  // AttachmentTypes parser, with null giving null.
  private BackgroundColor __BackgroundColor_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    } else {switch (_value) {
      case "BLUE": return BackgroundColor.BLUE;
      case "BLUE_WHITE": return BackgroundColor.BLUE_WHITE;
      case "PURPLE": return BackgroundColor.PURPLE;
      case "BROWN": return BackgroundColor.BROWN;
      case "GRAY": return BackgroundColor.GRAY;
      // Unknown color text throws, so every stored color must be one of the five names above.
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }}
  }

  // Returns an empty list because neither converter has to be supplied to the database from
  // outside. This class creates both converter instances itself in its field initialisers.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
