package com.garvanix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A comment on a community post, with the post it belongs to and its direct replies. Written in
 * Java so Kotlin callers can use both forms they do, comment.creatorName and
 * comment.getCreatorName().
 */
public class CommunityComment implements Serializable {
    private Long id;
    private Long creator; // 评论人id
    private String creatorName;
    private String creatorImg;
    private Long createTime;
    private String text;
    /**
     * The enclosing post, so a comment shown on its own can still lead back to it.
     */
    private CommunityArticle post; // 所属帖子
    /**
     * Null and empty both mean no replies, so a reader checks for both before counting.
     */
    private List<CommunityComment> subComments; // 回复，无回复为null或空

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCreator() {
        return creator;
    }

    public void setCreator(Long creator) {
        this.creator = creator;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getCreatorImg() {
        return creatorImg;
    }

    public void setCreatorImg(String creatorImg) {
        this.creatorImg = creatorImg;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public CommunityArticle getPost() {
        return post;
    }

    public void setPost(CommunityArticle post) {
        this.post = post;
    }

    /**
     * Returns the list itself, not a copy, so a change made through it changes this comment.
     */
    public List<CommunityComment> getSubComments() {
        return subComments;
    }

    public void setSubComments(List<CommunityComment> subComments) {
        this.subComments = subComments;
    }
}
