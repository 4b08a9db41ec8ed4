/*
 * Maps one row of async_task through MyBatis-Plus. Each row records one call to an @AsyncTask
 * method, with the bean, the method and the JSON arguments needed to run it later, plus its
 * schedule and its outcome. The id is inherited from DataEntity. Rows that succeed, or are dropped
 * as duplicates, end up in async_task_history, whose entity extends this class.
 */
package cn.brabezo.demos.nacos.entity;

import cn.brabezo.framework.entity.DataEntity;

import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

/**
 * 异步任务：@AsyncTask方法的一次调用
 */
@TableName(value = "async_task")
public class AsyncTaskEntity extends DataEntity<AsyncTaskEntity> {
    private static final long serialVersionUID = 1L;
    /**
     * 任务名称，即@AsyncTask的value
     */
    private String name;
    /**
     * 执行的类
     */
    private String execBean;
    /**
     * 执行的方法
     */
    private String execMethod;
    /**
     * 参数（JSON数组）
     */
    private String execParams;
    /**
     * 任务签名，相同签名的待执行任务只执行一个
     */
    private String execSign;
    /**
     * 任务唯一标识
     */
    private String sid;
    /**
     * 下一次执行时间
     */
    private Date nextTime;
    /**
     * 已执行次数
     */
    private Integer tryCount;
    /**
     * 首次执行时间
     */
    private Date firstTime;
    /**
     * 最近执行时间
     */
    private Date lastTime;
    /**
     * 执行结果（JSON）
     */
    private String execResult;
    /**
     * 备注
     */
    private String remarks;
    /**
     * 是否执行成功：1 成功
     */
    private Integer successFlag;
    /**
     * 是否作为重复任务删除
     */
    private Boolean isDeleted;
    /**
     * 最近一次执行耗时（毫秒）
     */
    private Integer execTime;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExecBean() {
        return this.execBean;
    }

    public void setExecBean(String execBean) {
        this.execBean = execBean;
    }

    public String getExecMethod() {
        return this.execMethod;
    }

    public void setExecMethod(String execMethod) {
        this.execMethod = execMethod;
    }

    /**
     * Matched by exact text in the tests: one Long argument is stored as [1000123], one String
     * argument as ["1000123"].
     */
    public String getExecParams() {
        return this.execParams;
    }

    public void setExecParams(String execParams) {
        this.execParams = execParams;
    }

    public String getExecSign() {
        return this.execSign;
    }

    public void setExecSign(String execSign) {
        this.execSign = execSign;
    }

    public String getSid() {
        return this.sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * After a failed run this is set to a time later than now; moving it into the past lets the
     * next startJob pick the task up again, as the retry test does.
     */
    public Date getNextTime() {
        return this.nextTime;
    }

    public void setNextTime(Date nextTime) {
        this.nextTime = nextTime;
    }

    /**
     * A newly stored task has 0, and each failed run raises it by one; the retry test sees 0, then
     * 1, then 2.
     */
    public Integer getTryCount() {
        return this.tryCount;
    }

    public void setTryCount(Integer tryCount) {
        this.tryCount = tryCount;
    }

    public Date getFirstTime() {
        return this.firstTime;
    }

    public void setFirstTime(Date firstTime) {
        this.firstTime = firstTime;
    }

    public Date getLastTime() {
        return this.lastTime;
    }

    public void setLastTime(Date lastTime) {
        this.lastTime = lastTime;
    }

    /**
     * JSON of the method's return value, for example [] for an empty list or "123" for a String.
     */
    public String getExecResult() {
        return this.execResult;
    }

    public void setExecResult(String execResult) {
        this.execResult = execResult;
    }

    public String getRemarks() {
        return this.remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * 1 after a successful run and 0 after a failed one; the remarks of a failed run contain 执行失败.
     */
    public Integer getSuccessFlag() {
        return this.successFlag;
    }

    public void setSuccessFlag(Integer successFlag) {
        this.successFlag = successFlag;
    }

    /**
     * True on the copy of a duplicate pending task that was not run; that copy still moves to the
     * history table.
     */
    public Boolean getIsDeleted() {
        return this.isDeleted;
    }

    public void setIsDeleted(Boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Integer getExecTime() {
        return this.execTime;
    }

    public void setExecTime(Integer execTime) {
        this.execTime = execTime;
    }
}
