/*
 * Holds what a circle settings page shows: the circle's id and name, the nickName_c value, a
 * member count and a list of PartyMemberBean entries, all through plain accessors.
 */
package com.lantenia.circle.bean;

import java.util.List;

public class CircleSettingPagResultBean {
//    circleId:5,
//    memberNum:8,
//    circleName : "...",
//    nickName_c : "...",
//    memberList : [
//    ]
	
    private int circleId;
    /**
     * Stored separately from memberList, and nothing keeps it equal to memberList.size(), which
     * would also throw until setMemberList runs.
     */
    private int memberNum;
    private String circleName;
    private String nickName_c;
	private List<PartyMemberBean> memberList;
	
	public int getCircleId() {
		return circleId;
	}
	public String getCircleName() {
		return circleName;
	}
	public List<PartyMemberBean> getMemberList() {
		return memberList;
	}
	public int getMemberNum() {
		return memberNum;
	}
	public String getNickName_c() {
		return nickName_c;
	}
	public void setCircleId(int circleId) {
		this.circleId = circleId;
	}
	public void setCircleName(String circleName) {
		this.circleName = circleName;
	}
	public void setMemberList(List<PartyMemberBean> memberList) {
		this.memberList = memberList;
	}
	public void setMemberNum(int memberNum) {
		this.memberNum = memberNum;
	}
	public void setNickName_c(String nickName_c) {
		this.nickName_c = nickName_c;
	}
}
