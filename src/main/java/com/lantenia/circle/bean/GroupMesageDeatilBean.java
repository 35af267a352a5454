/*
 * Pairs one CircleDetailResultBean with a list of PartyMemberBean; the list is stored and returned
 * by reference, and is null until setMembers is called.
 */
package com.lantenia.circle.bean;

import java.util.List;

/**
 * @ClassName: GroupMesageDeatilBean
 * @Description:群详情
 */
public class GroupMesageDeatilBean {
	private CircleDetailResultBean circle;
	private List<PartyMemberBean> members;
	public CircleDetailResultBean getCircle() {
		return circle;
	}
	public List<PartyMemberBean> getMembers() {
		return members;
	}
	public void setCircle(CircleDetailResultBean circle) {
		this.circle = circle;
	}
	public void setMembers(List<PartyMemberBean> members) {
		this.members = members;
	}

}
