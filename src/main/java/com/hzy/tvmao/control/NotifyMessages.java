/*
 * Reads stored push messages through the PushMessageDao singleton and turns each record into a
 * MessageItem. loadPendingMessages and loadReadMessages share one mapping: they copy the record's
 * type and messageId, then pass its JSON data to parseMessage, which fills the other fields in
 * place according to the type. getUnreadCount and clearMessages call the DAO directly. Every
 * member is static, so no instance state is involved.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.model.db.dao.PushMessageDao;
import com.hzy.tvmao.model.db.entity.MessageRecord;
import com.hzy.tvmao.model.db.entity.MessageRecord.MessageItem;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NotifyMessages extends AsyncLoader {

    /**
     * The unread-message count from the DAO.
     */
    public static long getUnreadCount() {
        return PushMessageDao.getInstance().countUnread();
    }

    /**
     * 获取未读的离线消息
     */
    public static List<MessageItem> loadPendingMessages() {
        // The result is never null: a null list from getUnread gives an empty list, and otherwise
        // there is one item per record in the DAO's order.
        PushMessageDao dao = PushMessageDao.getInstance();

        List<MessageItem> items = new ArrayList<MessageItem>();

        List<MessageRecord> records = dao.getUnread();
        if (records != null) {
            for (MessageRecord record : records) {
                MessageItem item = new MessageItem();
                item.type = record.type;
                item.id = record.messageId;
                // The item is added even if parsing fails, because parseMessage catches the error
                // itself. The item then holds its type and id, plus any fields set before the
                // failing key.
                parseMessage(record.type, record.data, item);
                items.add(item);
            }
        }
        return items;
    }

    /**
     * 清除离线消息
     */
    public static void clearMessages() {
        PushMessageDao dao = PushMessageDao.getInstance();
        dao.clearAll();
    }

    public static List<MessageItem> loadReadMessages() {
        PushMessageDao dao = PushMessageDao.getInstance();

        List<MessageItem> items = new ArrayList<MessageItem>();

        // Uses the same mapping as loadPendingMessages, but over dao.getAll() instead of the
        // unread records. A null list again gives an empty list.
        List<MessageRecord> records = dao.getAll();
        if (records != null) {
            for (MessageRecord record : records) {
                MessageItem item = new MessageItem();
                item.type = record.type;
                item.id = record.messageId;
                parseMessage(record.type, record.data, item);
                items.add(item);
            }
        }
        return items;
    }

    // 按消息类型解析推送内容
    public static void parseMessage(int messageType, String messageContent, MessageItem item) {
        // Fields are assigned one by one, so on a JSONException the fields set before the missing
        // or mistyped key keep their values and the later fields are left as they were.
        try {
            JSONObject jsonObject = new JSONObject(messageContent);
            // Types 1 to 5 each have a case. Any other type still parses the JSON but sets nothing
            // on the item.
            switch (messageType) {
                // Types 1 and 3 read the same keys. Reply fields come from the r-prefixed keys,
                // the original text from comct, the comment's author and agree count from the
                // c-prefixed keys, and targetId from comid.
                case 1:
                    item.typeId = jsonObject.getInt("typeId");
                    item.resourceId = jsonObject.getString("resourceId");
                    item.resourceName = jsonObject.getString("resourceName");

                    item.targetId = jsonObject.getInt("comid");

                    // 回复
                    item.userThumb = jsonObject.getString("rthumb");
                    item.userName = jsonObject.getString("rname");
                    item.content = jsonObject.getString("rct");
                    item.sourceContent = jsonObject.getString("comct");
                    item.time = jsonObject.getLong("rtime");

                    // 评论
                    item.commentAgreeNum = jsonObject.getInt("cagreeNum");
                    item.commentUserName = jsonObject.getString("cname");
                    item.commentUserThumb = jsonObject.getString("cthumb");
                    item.commentTime = jsonObject.getLong("ctime");
                    item.commentUserId = jsonObject.getInt("cuid");
                    break;

                // targetId comes from voteid and no comment fields are read. sourceContent joins
                // the text_jpush_control_vote string and the votett value, in that order.
                case 2:
                    item.typeId = jsonObject.getInt("typeId");
                    item.resourceId = jsonObject.getString("resourceId");
                    item.resourceName = jsonObject.getString("resourceName");

                    item.targetId = jsonObject.getInt("voteid");

                    // 回复
                    item.userThumb = jsonObject.getString("rthumb");
                    item.userName = jsonObject.getString("rname");
                    item.content = jsonObject.getString("rct");

                    // Types 2, 4 and 5 read string resources, so TmApp.getApp() must already
                    // return the running app. A failure here is not a JSONException and is not
                    // caught.
                    item.sourceContent = TmApp.getApp()
                            .getResources()
                            .getString(R.string.text_jpush_control_vote)
                            + jsonObject.getString("votett");
                    item.time = jsonObject.getLong("rtime");

                    break;

                case 3:
                    item.typeId = jsonObject.getInt("typeId");
                    item.resourceId = jsonObject.getString("resourceId");
                    item.resourceName = jsonObject.getString("resourceName");

                    item.targetId = jsonObject.getInt("comid");

                    item.userThumb = jsonObject.getString("rthumb");
                    item.userName = jsonObject.getString("rname");
                    item.content = jsonObject.getString("rct");
                    item.sourceContent = jsonObject.getString("comct");
                    item.time = jsonObject.getLong("rtime");

                    // 评论
                    item.commentAgreeNum = jsonObject.getInt("cagreeNum");
                    item.commentUserName = jsonObject.getString("cname");
                    item.commentUserThumb = jsonObject.getString("cthumb");
                    item.commentTime = jsonObject.getLong("ctime");
                    item.commentUserId = jsonObject.getInt("cuid");

                    break;
                // userName is assembled from dname, the wait string, cagreeNum and the person
                // string. For dname "A" and cagreeNum 3 it is "A", then wait, then "3", then
                // person. content is a fixed resource string, not read from the JSON.
                case 4:
                    item.typeId = jsonObject.getInt("typeId");
                    item.resourceId = jsonObject.getString("resourceId");
                    item.resourceName = jsonObject.getString("resourceName");

                    item.targetId = jsonObject.getInt("comid");

                    // 点赞
                    item.userThumb = jsonObject.getString("dthumb");
                    item.userName = jsonObject.getString("dname")
                            + TmApp.getApp()
                            .getResources()
                            .getString(R.string.text_jpush_control_wait)
                            + jsonObject.getInt("cagreeNum")
                            + TmApp.getApp()
                            .getResources()
                            .getString(R.string.text_jpush_control_person);

                    item.content = TmApp.getApp()
                            .getResources()
                            .getString(
                                    R.string.text_jpush_control_zan);
                    item.time = jsonObject.getLong("dtime");

                    item.sourceContent = jsonObject.getString("comct");
                    // 评论
                    item.commentAgreeNum = jsonObject.getInt("cagreeNum");
                    item.commentUserName = jsonObject.getString("cname");
                    item.commentUserThumb = jsonObject.getString("cthumb");
                    item.commentTime = jsonObject.getLong("ctime");
                    item.commentUserId = jsonObject.getInt("cuid");

                    break;
                // userName has the same shape as in type 4, but it is built from vname and vnum,
                // and vnum is read as a string. targetId comes from voteid and no comment fields
                // are set.
                case 5:
                    item.typeId = jsonObject.getInt("typeId");
                    item.resourceId = jsonObject.getString("resourceId");
                    item.resourceName = jsonObject.getString("resourceName");

                    item.targetId = jsonObject.getInt("voteid");

                    item.userThumb = jsonObject.getString("vthumb");
                    item.userName = jsonObject.getString("vname")
                            + TmApp.getApp()
                            .getResources()
                            .getString(R.string.text_jpush_control_wait)
                            + jsonObject.getString("vnum")
                            + TmApp.getApp()
                            .getResources()
                            .getString(R.string.text_jpush_control_person);

                    item.content = TmApp.getApp()
                            .getResources()
                            .getString(
                                    R.string.text_jpush_control_archive);
                    item.sourceContent = TmApp.getApp()
                            .getResources()
                            .getString(R.string.text_jpush_control_vote)
                            + jsonObject.getString("votett");
                    item.time = jsonObject.getLong("vtime");

                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            // The error is only printed, so callers get no signal and receive the partly filled
            // item.
            e.printStackTrace();
        }
    }

}
