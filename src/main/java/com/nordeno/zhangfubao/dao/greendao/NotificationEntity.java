/*
 * Mirrors one notification row: a local id plus sixteen fields copied from a PushMessage.
 * DBHelper.storeDatabaseFromBean builds one with the no-arg constructor and copyDataFromBean, then
 * saves it. getUnReadNotisCnt reads status back through getStatus. The remaining members only
 * expose the fields, with no checks or conversion.
 */
package com.nordeno.zhangfubao.dao.greendao;

import com.nordeno.zhangfubao.model.PushMessage;

public class NotificationEntity {

	/**
	 * Local key, separate from server_id. Only the constructors and setId set it, so an entity
	 * made by the no-arg constructor and copyDataFromBean keeps a null id.
	 */
	private Long id;
	/**
	 * Holds the message's own id as text; nothing in this class keeps it unique across rows.
	 */
	private String server_id;
	private String type;
	private String title;
	private String content;
	private String format;
	private String file;
	private String fileType;
	private String senderId;
	private String receiverId;
	private String senderName;
	private String senderHead;
	private String receiverHead;
	private String receiverName;
	/**
	 * eventId, timestamp and status are boxed, so they can hold null. The no-arg constructor
	 * leaves them null until a value is set.
	 */
	private Long eventId;
	private Long timestamp;
	/**
	 * DBHelper.getUnReadNotisCnt counts a row only when this is non-null and not 3.
	 */
	private Integer status;

    public NotificationEntity(){}

    /**
     * Sets only the key; all other fields stay null.
     */
    public NotificationEntity(Long id){
        this.id = id;
    }

    /**
     * Parameters run in field declaration order, id first and status last. Most are adjacent
     * Strings, so two swapped arguments still compile.
     */
    public NotificationEntity(Long id, String server_id, String type, String title, String content, String format,
                              String file, String fileType, String senderId, String receiverId, String senderName, String senderHead, String receiverHead,
                              String receiverName, Long eventId, Long timestamp, Integer status) {
        this.id = id;
        this.server_id = server_id;
        this.type = type;
        this.title = title;
        this.content = content;
        this.format = format;
        this.file = file;
        this.fileType = fileType;
        this.senderId = senderId;
        this.receiverId = receiverId;
        this.senderName = senderName;
        this.senderHead = senderHead;
        this.receiverHead = receiverHead;
        this.receiverName = receiverName;
        this.eventId = eventId;
        this.timestamp = timestamp;
        this.status = status;
    }

    /**
     * Overwrites all sixteen data fields, copying nulls as they come, and maps the message's id to
     * server_id; id itself is left untouched. A field added to both classes must also be copied
     * here.
     */
    public void copyDataFromBean(PushMessage bean) {
        server_id = bean.id;
        type = bean.type;
        title = bean.title;
        content = bean.content;
        format = bean.format;
        file = bean.file;
        fileType = bean.fileType;
        senderId = bean.senderId;
        receiverId =  bean.receiverId;
        senderName =  bean.senderName;
        senderHead = bean.senderHead;
        receiverHead = bean.receiverHead;
        receiverName = bean.receiverName;
        eventId =  bean.eventId;
        timestamp = bean.timestamp;
        status = bean.status;
    }

    /**
     * The getters and setters below read and write single fields with no validation.
     */
    public String getContent() {
        return content;
    }

    public Long getEventId() {
        return eventId;
    }

    public String getFile() {
        return file;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFormat() {
        return format;
    }

    public Long getId() {
        return id;
    }

    public String getReceiverHead() {
        return receiverHead;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getSenderHead() {
        return senderHead;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    /**
     * Keeps the underscore of the field name, unlike the camel-case accessors around it.
     */
    public String getServer_id() {
        return server_id;
    }

    public Integer getStatus() {
        return status;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setReceiverHead(String receiverHead) {
        this.receiverHead = receiverHead;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setSenderHead(String senderHead) {
        this.senderHead = senderHead;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
