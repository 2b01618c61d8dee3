/*
 * Starts comment requests: each public method builds a task for one operation, passes the caller's
 * callback and a fixed tag from the static fields, and starts it, so results arrive through the
 * callback and the methods return nothing.
 */
package com.hzy.tvmao.control;

public class CommentController extends AsyncLoader
{
    public CommentController()
    {
    }

    /**
     * s and s1 become the task's typeCode and text, i and j its page and pageSize;
     * loadCommentReplies maps them the same way.
     */
    public void loadComments(short s, String s1, int i, int j, ResultCallback resultcallback)
    {
        (new CommentListTask(this, resultcallback, commentsTag, s, s1, i, j)).start();
    }

    public void loadCommentReplies(short s, String s1, int i, int j, ResultCallback resultcallback)
    {
        (new ReplyListTask(this, resultcallback, commentsReplyTag, s, s1, i, j)).start();
    }

    /**
     * The four strings become the comment's resId, text, targetType and targetId, in that order.
     */
    public void postComment(short s, String s1, String s2, String s3, String s4, ResultCallback resultcallback)
    {
        (new PostCommentTask(this, resultcallback, postCommentsTag, s, s1, s2, s3, s4)).start();
    }

    /**
     * Here they map to resId, text, commentId and toUserId, so the third names the comment being
     * answered.
     */
    public void replyToComment(short s, String s1, String s2, String s3, String s4, ResultCallback resultcallback)
    {
        (new ReplyPostTask(this, resultcallback, replyCommentsTag, s, s1, s2, s3, s4)).start();
    }

    public void loadRecentComments(short s, String s1, ResultCallback resultcallback)
    {
        (new RecentCommentsTask(this, resultcallback, recentCommentsTag, s, s1)).start();
    }

    public void postAgree(String s, ResultCallback resultcallback)
    {
        (new PostAgreeTask(this, resultcallback, postAgreeTag, s)).start();
    }
  
    public void changeNickName(String s, ResultCallback resultcallback)
    {
        (new ChangeNickNameTask(this, resultcallback, changeNickNameTag, s)).start();
    }

    public void refreshCommentsCount(short s, String s1, ResultCallback resultcallback)
    {
        (new CommentCountTask(this, resultcallback, refreshCommentsCountTag, s, s1)).start();
    }

    /**
     * Tags are public and not final, so any code may reassign one, and tasks started later carry
     * the new value.
     */
    public static String commentsTag = "getCommentsData";
    public static String commentsReplyTag = "getCommentsReplyData";
    public static String commentsDetailTag = "getCommentsDetailData";
    public static String postCommentsTag = "postCommentsData";
    public static String replyCommentsTag = "replyOneCommentsData";
    public static String recentCommentsTag = "getRecentData";
    public static String refreshCommentsTag = "refreshCommentsAndWatch";
    public static String postAgreeTag = "postAgree";
    public static String changeNickNameTag = "changeNickName";
    public static String refreshCommentsCountTag = "refreshCommentsCount";
}
