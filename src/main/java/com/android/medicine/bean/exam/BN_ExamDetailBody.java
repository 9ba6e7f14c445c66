/*
 * Response body for an exam or practice detail. It holds training fields, the employee's own rank,
 * score and elapsed time, two flags (flagExam, examDeadline), a related item (type, title,
 * content, id) and a list of QuestionListBean papers. Values are only stored and returned; nothing
 * here derives rank or pass status from the scores.
 */
package com.android.medicine.bean.exam;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 考试/练习详情：培训信息、本人成绩与排名，以及试卷（questionList）。
 */
public class BN_ExamDetailBody extends MedicineBaseModelBody {
    private String trainId;
    private String title;
    private String content;
    /**
     * A String rather than a boolean, so code testing it compares text, and it is null when unset.
     */
    private String answerShowFlag;
    private String elapsedTime;
    /**
     * Primitive ints read 0 when unset, so a rank or score of 0 can't be told apart from a missing
     * one.
     */
    private int rank;
    private int examScore;
    private String empName;
    private String empHeadImg;
    /**
     * Primitive booleans, false until set.
     */
    private boolean flagExam;
    private boolean examDeadline;
    /**
     * relationType is an int code with no constants defined in this class, so the meaning of its
     * values lies with whoever sets it.
     */
    private int relationType;
    private String relationTitle;
    private String relationContent;
    private String relationQnrId;
    /**
     * Held by reference with no copy and may be null, so check before iterating.
     */
    private List<QuestionListBean> questionList;

    /**
     * 一份试卷：题数、时长、分数线，以及本人的答题结果；整份交给 H5 考试页面。
     */
    public static class QuestionListBean {
        private int questionCount;
        private int examDuration;
        private int scoreTotal;
        /**
         * passFlag is not derived from scoreTotal and scorePass here. With scoreTotal 100 and
         * scorePass 60, passFlag keeps whatever value was last set.
         */
        private int scorePass;
        /**
         * Only a wrong count is kept in this bean; a right count appears in BN_ExamSubmitBody
         * instead.
         */
        private int wrong;
        private boolean passFlag;
        /**
         * The element type is Object, so what each element is depends on how the list was filled.
         * Check the runtime type before casting.
         */
        private List<Object> questions;

        public int getQuestionCount() {
            return questionCount;
        }

        public void setQuestionCount(int questionCount) {
            this.questionCount = questionCount;
        }

        public int getExamDuration() {
            return examDuration;
        }

        public void setExamDuration(int examDuration) {
            this.examDuration = examDuration;
        }

        public int getScoreTotal() {
            return scoreTotal;
        }

        public void setScoreTotal(int scoreTotal) {
            this.scoreTotal = scoreTotal;
        }

        public int getScorePass() {
            return scorePass;
        }

        public void setScorePass(int scorePass) {
            this.scorePass = scorePass;
        }

        public int getWrong() {
            return wrong;
        }

        public void setWrong(int wrong) {
            this.wrong = wrong;
        }

        public boolean isPassFlag() {
            return passFlag;
        }

        public void setPassFlag(boolean passFlag) {
            this.passFlag = passFlag;
        }

        public List<Object> getQuestions() {
            return questions;
        }

        public void setQuestions(List<Object> questions) {
            this.questions = questions;
        }
    }

    public String getTrainId() {
        return trainId;
    }

    public void setTrainId(String trainId) {
        this.trainId = trainId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAnswerShowFlag() {
        return answerShowFlag;
    }

    public void setAnswerShowFlag(String answerShowFlag) {
        this.answerShowFlag = answerShowFlag;
    }

    public String getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(String elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getExamScore() {
        return examScore;
    }

    public void setExamScore(int examScore) {
        this.examScore = examScore;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getEmpHeadImg() {
        return empHeadImg;
    }

    public void setEmpHeadImg(String empHeadImg) {
        this.empHeadImg = empHeadImg;
    }

    public boolean isFlagExam() {
        return flagExam;
    }

    public void setFlagExam(boolean flagExam) {
        this.flagExam = flagExam;
    }

    public boolean isExamDeadline() {
        return examDeadline;
    }

    public void setExamDeadline(boolean examDeadline) {
        this.examDeadline = examDeadline;
    }

    public int getRelationType() {
        return relationType;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public String getRelationTitle() {
        return relationTitle;
    }

    public void setRelationTitle(String relationTitle) {
        this.relationTitle = relationTitle;
    }

    public String getRelationContent() {
        return relationContent;
    }

    public void setRelationContent(String relationContent) {
        this.relationContent = relationContent;
    }

    public String getRelationQnrId() {
        return relationQnrId;
    }

    public void setRelationQnrId(String relationQnrId) {
        this.relationQnrId = relationQnrId;
    }

    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionListBean> questionList) {
        this.questionList = questionList;
    }
}
