/*
 * Turns calls to methods annotated with AsyncTask into database task rows, then runs them later by
 * reflection on the Spring bean. The around advice saves the call's bean class, method name and
 * JSON arguments. It then either hands the new row to a single-thread executor once the
 * surrounding transaction commits, or wakes the scan loop. The scan loop is started by the advice
 * and by a fixed-rate timer. It takes a Redis lock, reads at most ten due rows, pushes their next
 * time forward and submits them to a fifteen-thread pool. Each run holds a per-row Redis lock,
 * checks that the row still exists and invokes the method; finished or duplicate rows then move to
 * the history table, and failed rows keep their retry state.
 */
package cn.brabezo.demos.nacos.aop;

import cn.brabezo.demos.nacos.entity.AsyncTaskEntity;
import cn.brabezo.demos.nacos.entity.AsyncTaskHistoryEntity;
import cn.brabezo.demos.nacos.mapper.AsyncTaskHistoryMapper;
import cn.brabezo.demos.nacos.service.impl.AsyncTaskServiceImpl;
import cn.brabezo.framework.utils.BeanUtils;
import cn.brabezo.framework.utils.IPUtils;
import cn.brabezo.framework.utils.MD5Utils;
import cn.brabezo.starter.redis.common.lock.RedisLock;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.apache.commons.collections4.CollectionUtils;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;
import org.springframework.transaction.support.TransactionSynchronizationAdapter;
import org.springframework.transaction.support.TransactionSynchronizationManager;

import sun.reflect.generics.reflectiveObjects.ParameterizedTypeImpl;

/**
 * Spring aspect bean whose advice, executors, flags and check timestamp are shared, so one
 * instance coordinates scanning and running in the process.
 */
@Aspect
@Component
public class AsyncTaskAop {

    /**
     * Read only in init, so setting it to false before this bean initialises stops the periodic
     * scan; advised calls still start the scan loop directly.
     */
    public static boolean START_JOB_CHECK = true;

    // 任务启动延迟
    private static final Integer INIT_DELAY_SEC = 60;
    // 任务执行周期
    private static final Integer PERIOD_SEC = 60;
    // 从库读取加锁超时
    private static final int TIMEOUT_FOR_LOCK_SECONDS = 300;
    // 每个任务执行分布式锁超时
    private static final int TIMEOUT_FOR_LOCK_JOB_SECONDS = 1800;
    // 任务重试次数
    private static final int MAX_JOB_TRY_COUNT = 5;
    // 任务执行间隔
    private static final int TIME_OUT_FOR_NEXT = 60 * 1000;
    // 任务扫描间隔时间
    private static final int TIME_OUT_FOR_CHECK = 10000;
    // 线程池里的线程数量
    private static final int FIX_THREAD_COUNT = 15;
    // 线程池队列里的任务数，超过后不添加新任务
    private static final int MAX_TASK_IN_POOL = 30;

    /**
     * Upper bound, in characters, on failure remarks before they are stored.
     */
    private int MAX_REMARKS_LEN = 1000;
    private final Logger LOGGER = LoggerFactory.getLogger(AsyncTaskAop.class);

    private final ApplicationContext applicationContext;

    @Autowired
    private StringRedisTemplate stringRedisTemplate;

    @Autowired
    private AsyncTaskServiceImpl asyncTaskService;

    @Autowired
    private AsyncTaskHistoryMapper asyncTaskHistoryMapper;

    /**
     * Single thread that runs both the scan loop and the after-commit executions, so these run one
     * after another.
     */
    private ExecutorService mainExecutorService = Executors.newSingleThreadExecutor();
    /**
     * Worker pool for rows found by the scan; doJobs checks its queue length against
     * MAX_TASK_IN_POOL.
     */
    private ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) Executors.newFixedThreadPool(FIX_THREAD_COUNT);
    /**
     * Used only to trigger startJob periodically from init.
     */
    private ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(10);

    /**
     * True while a scan loop is queued or running; the compare-and-set in startJobWithDelay allows
     * at most one such loop per process.
     */
    private AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Set on shutdown so the scan loop stops at its next iteration.
     */
    private AtomicBoolean systemExit = new AtomicBoolean(false);
    /**
     * Time of the last database scan in milliseconds; 0 means the next loop pass scans without
     * waiting.
     */
    private AtomicLong lastCheckTime = new AtomicLong(0L);

    /**
     * Name of the task being executed on the current thread, so the advice can recognise the
     * re-entrant call that execSingleJob makes through the bean.
     */
    private ThreadLocal<String> jobRunning = new ThreadLocal<>();

    @Autowired
    public AsyncTaskAop(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * 定义切点
     */
    @Pointcut("@annotation(cn.brabezo.demos.nacos.aop.AsyncTask)")
    public void asyncTaskPointcut() {
        // 定义切点
    }

    @Around("asyncTaskPointcut()")
    public Object asyncTaskRunning(ProceedingJoinPoint point) throws Throwable {
        // 获取要执行的方法
        MethodSignature methodSignature = (MethodSignature) point.getSignature();
        Method method = methodSignature.getMethod();
        // 获取目标对象的类型
        Class<?> targetClass = point.getTarget().getClass();
        // 使用反射获取
        Method thisMethod = targetClass.getMethod(method.getName(), method.getParameterTypes());
        // 从注解上获取名称
        AsyncTask asyncTask = thisMethod.getAnnotation(AsyncTask.class);

        // 同名异步任务执行过程中的嵌套调用直接执行
        if(null!= jobRunning.get() && jobRunning.get().equals(asyncTask.value())) {
            // When execSingleJob invokes the method through the bean, this advice runs again on
            // the same thread; a matching task name makes it execute the method instead of
            // queueing a new row.
            return point.proceed();
        }

        final String taskName = asyncTask.value();
        final AsyncTaskEntity entity = new AsyncTaskEntity();
        entity.setName(taskName);
        entity.setExecBean(targetClass.getName());
        entity.setExecMethod(method.getName());
        entity.setExecParams(JSON.toJSONString(point.getArgs()));
        // The sign is computed before sid and next time are set, so calls with the same name,
        // class, method and JSON arguments share a sign, which doJobs uses to drop duplicates.
        entity.setExecSign(MD5Utils.encryption(JSON.toJSONString(entity)));
        entity.setSid(UUID.randomUUID().toString());

        // With the default delay of 5000 the row becomes due five seconds after the call.
        entity.setNextTime(new Date(System.currentTimeMillis() + asyncTask.delay()));
        entity.setTryCount(0);
        // The row is saved before anything is scheduled, so the after-commit lookup by sid and the
        // scan can both find it.
        asyncTaskService.save(entity);

        // 事务提交后执行
        boolean txCommit = asyncTask.afterTxCommit();
        if (txCommit) {
            // registerSynchronization throws when no transaction synchronization is active, so the
            // catch falls back to the delayed scan.
            try {
                // 注册相应的事务资源
                TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronizationAdapter() {
                    @Override
                    public void afterCommit() {
                        // After commit the row is run directly by sid on the main executor,
                        // without applying the delay.
                        mainExecutorService.execute(() -> doSingleJobBySid(entity.getSid()));
                    }
                });
            } catch (Exception e) {
                startJobWithDelay(asyncTask.delay());
            }
        } else {
            startJobWithDelay(asyncTask.delay());
        }

        // Callers receive null whatever the annotated method returns.
        return null;
    }


    @PostConstruct
    public void init() {
        if (!START_JOB_CHECK) {
            // 该应用不执行异步任务
            LOGGER.info("not schedule job checking");
            return;
        }

        LOGGER.info("schedule job checking");
        // Scans start 60 seconds after startup and repeat every 60 seconds; a tick that arrives
        // while a loop is still running does not start a second one.
        scheduledExecutorService.scheduleAtFixedRate(this::startJob, INIT_DELAY_SEC, PERIOD_SEC, TimeUnit.SECONDS);
    }

    @PreDestroy
    public void destory() {
        // The flag is set first so a running scan loop leaves at its next check, while shutdown
        // stops the main executor from taking new work.
        systemExit.set(true);
        mainExecutorService.shutdown();
    }

    public void startJob() {
        startJobWithDelay(0);
    }

    public void startJobWithDelay(long delay) {
        // The reset happens even when a loop is already running, so that loop scans again on its
        // next pass instead of waiting out the ten-second interval.
        lastCheckTime.set(0L);
        // Only the caller that flips running from false to true starts a loop; other callers rely
        // on the reset above.
        if (running.compareAndSet(false, true)) {
            LOGGER.info("start job checking");
            mainExecutorService.execute(() -> {
                try {
                    if (delay > 0) {
                        try {
                            // The delay is slept on the single main thread, so after-commit
                            // executions queued meanwhile wait behind it.
                            Thread.sleep(delay);
                        } catch (Exception e) {
                            LOGGER.error("Thread.sleep failed", e);
                        }
                    }

                    doJobs();
                } finally {
                    // Cleared in finally so a loop that throws does not block later starts.
                    running.set(false);
                    LOGGER.info("stop job checking");
                }
            });
        }
    }

    private int doJobs() {
        int jobCount = 0;
        // The key depends only on the class name, so all processes sharing this Redis compete for
        // one scan lock.
        String lockKey = "market_card_lock_for_" + getClass().getSimpleName();
        LOGGER.info("do async job , lock key {} " , lockKey);
        RedisLock lock = new RedisLock(stringRedisTemplate, lockKey);

        // The loop ends on shutdown, when the pool queue holds 30 or more jobs, when a scan finds
        // nothing, or when another process holds the scan lock.
        while (!systemExit.get() && threadPoolExecutor.getQueue().size() < MAX_TASK_IN_POOL) {
            // Within 10 seconds of lastCheckTime the loop waits in 3-second steps instead of
            // querying.
            if (System.currentTimeMillis() - lastCheckTime.get() < TIME_OUT_FOR_CHECK) {
                try {
                    Thread.sleep(3000L);
                } catch (InterruptedException e) {
                    LOGGER.error("Thread.sleep failed", e);
                }
            } else {
                lastCheckTime.set(System.currentTimeMillis());
                if (lock.tryLock(TIMEOUT_FOR_LOCK_SECONDS)) {
                    try {
                        LOGGER.info("start exec async job");
                        // 读取多个待执行任务
                        Wrapper<AsyncTaskEntity> taskWrapper = this.createBaseWrapper()
                                .lt("next_time", new Date()).last(" limit 0,10 ");
                        // At most ten rows are read per pass: rows matching createBaseWrapper
                        // whose next time is already past.
                        List<AsyncTaskEntity> jobs = asyncTaskService.list(taskWrapper);
                        if (CollectionUtils.isNotEmpty(jobs)) {
                            // Clearing the check time after finding rows makes the loop query
                            // again at once for the next batch.
                            lastCheckTime.set(0L);
                            LOGGER.info("待执行任务数： {}", jobs.size());
                            Set<String> repeatJob = new HashSet<>();
                            jobs.forEach(item -> {
                                // 判断重复任务
                                if (repeatJob.contains(item.getExecSign())) {
                                    // 相同任务只执行一个
                                    item.setIsDeleted(true);
                                    // Duplicates are detected only within this batch of ten; the
                                    // later copy is marked deleted and moved to history by
                                    // storeJob.
                                    item.setRemarks(IPUtils.getLocalIP() + " 重复任务");
                                    this.storeJob(item);
                                } else {
                                    repeatJob.add(item.getExecSign());
                                    // 设置下一次执行时间，最长60秒，添加到数据库日志中
                                    item.setNextTime(new Date(System.currentTimeMillis() + TIME_OUT_FOR_NEXT));
                                    // The next time is pushed 60 seconds ahead and saved before
                                    // submission, so later scans in any process skip this row
                                    // while it waits in the pool.
                                    this.storeJob(item);
                                    // 执行异步任务
                                    threadPoolExecutor.submit(() -> {
                                        // checkNextTime is false, so the job runs even if it waits
                                        // in the queue past its new next time.
                                        doSingleJobWithLock(item, false);
                                    });
                                }
                            });
                            // The count includes duplicates.
                            jobCount += jobs.size();
                        } else {
                            // 当前已经无任务 跳出循环
                            break;
                        }
                    } finally {
                        lock.unlock();
                    }
                } else {
                    // 获得锁失败，跳出循环
                    break;
                }
            }
        }
        return jobCount;
    }

    /**
     * Used by the after-commit path; storeJob deletes the row of a task that succeeded, so such a
     * task is normally reported as missing here.
     */
    public AsyncTaskEntity doSingleJobBySid(String sid) {
        AsyncTaskEntity job = asyncTaskService.getOne(new QueryWrapper<AsyncTaskEntity>().eq("sid", sid));
        if (null != job) {
            if (Integer.valueOf(1).equals(job.getSuccessFlag())) {
                LOGGER.info(" job already exec success : {} ", sid);
                return job;
            }
            LOGGER.info(" job exec: {} ", sid);
            doSingleJobWithLock(job, false);
            return job;
        }
        LOGGER.info(" job not exist: {} ", sid);
        return null;
    }

    /**
     * Both callers shown pass false for checkNextTime; when true, a job whose next time has
     * already passed is skipped.
     */
    private void doSingleJobWithLock(AsyncTaskEntity job, boolean checkNextTime) {
        //检测下一次执行时间
        if (checkNextTime && null != job.getNextTime() && System.currentTimeMillis() >= job.getNextTime().getTime()) {
            LOGGER.info("doSingleJob , 延迟执行时间过长，取消执行 sid:{} ", job.getSid());
            return;
        }

        // Per-row lock held for up to 1800 seconds, so the same row is not run by two threads or
        // processes at once.
        String lockKey = "market_card:async:lock:job:" + job.getId();
        LOGGER.info("doSingleJob , lock key {} ,sid:{} ", lockKey, job.getSid());
        RedisLock lock = new RedisLock(stringRedisTemplate, lockKey);
        if (lock.tryLock(TIMEOUT_FOR_LOCK_JOB_SECONDS)) {
            // 加锁之后再查询一次 确保任务是未完成的
            try {
                // If the row still exists, no other run has finished or discarded it, since
                // storeJob deletes the row in both of those cases.
                if ((asyncTaskService.count(new QueryWrapper<AsyncTaskEntity>().eq("id", job.getId()))) > 0) {
                    this.execSingleJob(job);
                } else {
                    LOGGER.info("doSingleJob already run sid:{} ", job.getSid());
                }
            } finally {
                lock.unlock();
            }
        } else {
            LOGGER.info("doSingleJob , lock failed for key {} ,sid:{} ", lockKey, job.getSid());
        }
    }

    /**
     * Returns true only when the method ran without an exception; storeJob persists the outcome
     * either way.
     */
    private boolean execSingleJob(AsyncTaskEntity job) {
        // Set before invoking so the advice lets the proxied call through; removed in finally.
        jobRunning.set(job.getName());
        LOGGER.info("exec async job id {} , sid:{} , name {} , sign {} ", job.getId(),job.getSid(), job.getName(), job.getExecSign());
        Date startTime = new Date();
        try {
            if (job.getFirstTime() == null) {
                job.setFirstTime(startTime);
            }
            job.setLastTime(startTime);
            // The try is counted before running, so the failure delay below uses the new count.
            job.setTryCount(job.getTryCount() + 1);

            JSONArray paramArray = JSON.parseArray(job.getExecParams());
            //通过反射机制找到相应的类
            Class<?> cls = Class.forName(job.getExecBean());
            //调用上边拿到的类的实例
            Object bean = applicationContext.getBean(cls);

            // The first public method with the stored name and the same number of JSON arguments
            // is chosen, so overloads with equal arity are not told apart; if none matches, method
            // stays null and the resulting exception reaches the failure branch.
            Method method = null;
            for (Method m : cls.getMethods()) {
                if (m.getName().equals(job.getExecMethod())) {
                    // 根据注解之后尽量不会有重载
                    if (m.getParameterCount() == paramArray.size()) {
                        method = m;
                        break;
                    }
                }
            }
            //获取类型数组
            Class<?>[] ctypes = method.getParameterTypes();
            //获取参数数量
            int paramsLen = paramArray.size();

            Object result = null;
            if (null != ctypes && 0 != paramsLen) {
                Object[] params = new Object[paramsLen];
                Type[] types = method.getGenericParameterTypes();
                //遍历类型数组，按顺序转化参数
                for (int i = 0; i < paramsLen; i++) {
                    // Each JSON element is converted to the declared parameter type at the same
                    // position.
                    params[i] = caseParam(paramArray, ctypes[i], types[i], i);
                }
                //调用类中的方法并获得返回值
                result = method.invoke(bean, params);
            } else {
                // 没有参数
                result = method.invoke(bean);
            }
            // 执行成功
            job.setExecResult(JSON.toJSONString(result));
            job.setRemarks(IPUtils.getLocalIP() + " 执行成功");
            job.setSuccessFlag(1);
        } catch (Exception e) {
            LOGGER.error("exec async job failed job-id-" + job.getId() + ", sid "+job.getSid()+" " + e.getMessage(), e);
            // The retry delay grows with the try count: after a second failed try the row becomes
            // due 120 seconds later. The query allows at most five earlier tries, so a row runs at
            // most six times.
            job.setNextTime(new Date(System.currentTimeMillis() + TIME_OUT_FOR_NEXT * job.getTryCount()));
            // Reflective invoke wraps the method's own exception in InvocationTargetException, so
            // its cause is recorded instead.
            Throwable cause = e.getCause() == null ? e : e.getCause();
            job.setRemarks(IPUtils.getLocalIP() + ">>执行失败:" + cause.toString());
            // A 1500-character remark keeps only its first 1000 characters.
            if (job.getRemarks().length() > MAX_REMARKS_LEN) {
                String remarks = job.getRemarks().substring(0, MAX_REMARKS_LEN);
                job.setRemarks(remarks);
            }
        } finally {
            // Pool threads are reused, so the task name must not carry over to the next job on the
            // same thread.
            jobRunning.remove();
        }
        // Elapsed milliseconds are recorded for failed runs as well.
        job.setExecTime((int)(System.currentTimeMillis() - startTime.getTime()));
        return this.storeJob(job);
    }

    private boolean storeJob(AsyncTaskEntity job) {
        // Successful or deleted rows leave the live table and are copied into history with a
        // cleared id, so history gets its own key; other rows are updated in place to keep their
        // retry state.
        boolean result = Integer.valueOf(1).equals(job.getSuccessFlag());
        if (result || job.getIsDeleted()) {
            // 成功的任务
            if (null != job.getId()) {
                asyncTaskService.removeById(job.getId());
            }
            AsyncTaskHistoryEntity history = BeanUtils.toBean(job, AsyncTaskHistoryEntity.class);
            history.setId(null);
            asyncTaskHistoryMapper.insert(history);
        } else {
            // 失败的任务需要重试
            if (null == job.getId()) {
                // 一定进不来这是语法检查需求
                asyncTaskService.save(job);
            } else {
                asyncTaskService.updateById(job);
            }
        }
        return result;
    }


    private QueryWrapper<AsyncTaskEntity> createBaseWrapper() {
        // Shared filter for pending rows: not successful, not deleted, and try_count at most
        // MAX_JOB_TRY_COUNT.
        return new QueryWrapper<AsyncTaskEntity>()
                .eq("success_flag", 0)
                .le("try_count", MAX_JOB_TRY_COUNT)
                .eq("is_deleted",0);
    }


    /**
     * A parameter typed as List, or a supertype of it, with a generic argument is re-serialised
     * and parsed as a list of that argument class, so its items become that class; any other
     * parameter is converted directly to its declared class.
     */
    private Object caseParam(JSONArray paramArray, Class<?> ctype, Type type, int index) {
        // List
        if(ctype.isAssignableFrom(List.class) && type instanceof ParameterizedTypeImpl){
            ParameterizedTypeImpl typeImpl = (ParameterizedTypeImpl)type;
            return  JSON.parseArray(JSON.toJSONString(paramArray.get(index)), (Class)typeImpl.getActualTypeArguments()[0]);
        }
        return paramArray.getObject(index, ctype);
    }

}
