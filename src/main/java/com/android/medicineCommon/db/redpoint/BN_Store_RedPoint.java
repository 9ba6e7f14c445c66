package com.android.medicineCommon.db.redpoint;

/**
 * The unread marks of one user (passportId): for each kind of message (see RedPoint) whether it
 * has unread ones and how many (a new one: none, 0); stored by BN_Store_RedPointDao.
 */
public class BN_Store_RedPoint {

	private Long id;
	private Boolean P2P = false;
	private Boolean waitAnswer = false;
	private Boolean answering = false;
	private Boolean official = false;
	private Integer P2PCount = 0;
	private Integer waitAnswerCount = 0;
	private Integer answeringCount = 0;
	private Integer officialCount = 0;
	private String passportId;

	public BN_Store_RedPoint() {
	}

	public BN_Store_RedPoint(Long id, Boolean P2P, Boolean waitAnswer, Boolean answering, Boolean official, Integer P2PCount, Integer waitAnswerCount, Integer answeringCount, Integer officialCount, String passportId) {
		this.id = id;
		this.P2P = P2P;
		this.waitAnswer = waitAnswer;
		this.answering = answering;
		this.official = official;
		this.P2PCount = P2PCount;
		this.waitAnswerCount = waitAnswerCount;
		this.answeringCount = answeringCount;
		this.officialCount = officialCount;
		this.passportId = passportId;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Boolean getP2P() {
		return P2P;
	}

	public void setP2P(Boolean P2P) {
		this.P2P = P2P;
	}

	public Boolean getWaitAnswer() {
		return waitAnswer;
	}

	public void setWaitAnswer(Boolean waitAnswer) {
		this.waitAnswer = waitAnswer;
	}

	public Boolean getAnswering() {
		return answering;
	}

	public void setAnswering(Boolean answering) {
		this.answering = answering;
	}

	public Boolean getOfficial() {
		return official;
	}

	public void setOfficial(Boolean official) {
		this.official = official;
	}

	public Integer getP2PCount() {
		return P2PCount;
	}

	public void setP2PCount(Integer P2PCount) {
		this.P2PCount = P2PCount;
	}

	public Integer getWaitAnswerCount() {
		return waitAnswerCount;
	}

	public void setWaitAnswerCount(Integer waitAnswerCount) {
		this.waitAnswerCount = waitAnswerCount;
	}

	public Integer getAnsweringCount() {
		return answeringCount;
	}

	public void setAnsweringCount(Integer answeringCount) {
		this.answeringCount = answeringCount;
	}

	public Integer getOfficialCount() {
		return officialCount;
	}

	public void setOfficialCount(Integer officialCount) {
		this.officialCount = officialCount;
	}

	public String getPassportId() {
		return passportId;
	}

	public void setPassportId(String passportId) {
		this.passportId = passportId;
	}
}
