/*
 * Integration tests for the Feign client, its Hystrix fallbacks and the @AsyncTask aspect. Tests
 * that need answers start the stub core service for the length of a try block; the others run with
 * it down, so calls fail. A per-test parentId lets each test find its own task rows by their exact
 * exec_params text, in the pending table or the history table.
 */
package cn.brabezo.demos.nacos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.brabezo.demos.nacos.aop.AsyncTask;
import cn.brabezo.demos.nacos.aop.AsyncTaskAop;
import cn.brabezo.demos.nacos.bean.request.ProductCategoryReq;
import cn.brabezo.demos.nacos.bean.response.ProductCategoryResp;
import cn.brabezo.demos.nacos.config.NacosApplication;
import cn.brabezo.demos.nacos.entity.AsyncTaskEntity;
import cn.brabezo.demos.nacos.entity.AsyncTaskHistoryEntity;
import cn.brabezo.demos.nacos.example.ProductCategoryExample;
import cn.brabezo.demos.nacos.mapper.AsyncTaskHistoryMapper;
import cn.brabezo.demos.nacos.service.ProductCategoryService;
import cn.brabezo.demos.nacos.service.impl.AsyncTaskServiceImpl;
import cn.brabezo.framework.exception.ServiceException;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.netflix.hystrix.exception.HystrixRuntimeException;

import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.annotation.Resource;

import nacos.core.stub.CoreStubApplication;

import org.apache.commons.lang3.exception.ExceptionUtils;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.transaction.support.TransactionTemplate;

@SpringBootTest(classes = {NacosApplication.class, NacosDemoTest.AfterCommitTask.class})
class NacosDemoTest {

    @Resource private ProductCategoryService productCategoryService;
    @Resource private ProductCategoryExample example;
    @Resource private AfterCommitTask afterCommitTask;
    @Resource private AsyncTaskAop asyncTaskAop;
    @Resource private AsyncTaskServiceImpl asyncTaskService;
    @Resource private AsyncTaskHistoryMapper asyncTaskHistoryMapper;
    @Resource private TransactionTemplate transactionTemplate;

    /** a parent id of no category, new for each test, so that its tasks are told apart */
    private final long parentId = 1000 + System.nanoTime() % 1000000000L;

    /** an @AsyncTask method that runs once its transaction commits */
    public static class AfterCommitTask {
        /**
         * The 60 s delay is longer than await's limit of about 20 s, so the last test passes only
         * if the commit triggers the run.
         */
        @AsyncTask(value = "afterCommitTask", delay = 60000L, afterTxCommit = true)
        public String echo(String value) {
            return value;
        }
    }

    // Rows are matched on the exact JSON text of the arguments.
    private List<AsyncTaskHistoryEntity> history(String params) {
        return asyncTaskHistoryMapper.selectList(new QueryWrapper<AsyncTaskHistoryEntity>().eq("exec_params", params));
    }

    private AsyncTaskEntity pending() {
        // A Long argument is serialized without quotes, which gives [parentId].
        return asyncTaskService.getOne(new QueryWrapper<AsyncTaskEntity>().eq("exec_params", "[" + parentId + "]"));
    }

    // Polls up to 100 times at 200 ms, about 20 s, then asserts the condition one last time, so a
    // timeout fails the test.
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(200);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    void feignClientReadsTheCategoryTree() {
        // The stub serves two roots, the first named Food with two children, and a category Fruit
        // with id 11; try-with-resources shuts it down.
        try (ConfigurableApplicationContext stub = CoreStubApplication.start()) {
            List<ProductCategoryResp> roots = productCategoryService.findRoots().getData();
            assertEquals(2, roots.size());
            assertEquals("Food", productCategoryService.findById(roots.get(0).getId()).getData().getName());
            assertEquals(2, productCategoryService.findChildren(roots.get(0).getId()).size());
            ProductCategoryReq req = new ProductCategoryReq();
            req.setName("Fruit");
            assertEquals(11L, productCategoryService.findList(req).get(0).getId());
            // An id that no category has gives an unsuccessful response, not an exception.
            assertFalse(productCategoryService.findById(parentId).isSuccess());
        }
    }

    @Test
    void fallbackAnswersWhenTheServiceIsDown() {
        // No stub is running, so each call takes its fallback. findById and findRoots return a
        // failure response, while the findChildren and findList fallbacks throw a ServiceException
        // that reaches the caller wrapped in HystrixRuntimeException.
        assertEquals("调用服务失败，请稍后重试!", productCategoryService.findById(1L).getMessage());
        assertFalse(productCategoryService.findRoots().isSuccess());
        HystrixRuntimeException children = assertThrows(HystrixRuntimeException.class, () -> productCategoryService.findChildren(1L));
        assertTrue(ExceptionUtils.getRootCause(children.getFallbackException()) instanceof ServiceException);
        HystrixRuntimeException list = assertThrows(HystrixRuntimeException.class, () -> productCategoryService.findList(new ProductCategoryReq()));
        assertTrue(ExceptionUtils.getRootCause(list.getFallbackException()) instanceof ServiceException);
    }

    @Test
    void asyncTaskIsStoredThenRunsAfterItsDelay() throws InterruptedException {
        try (ConfigurableApplicationContext stub = CoreStubApplication.start()) {
            long called = System.currentTimeMillis();
            // The proxy stores the call and returns null at once; the stored row has not been
            // tried yet.
            assertNull(example.findChildrenLater(parentId));
            assertEquals(0, pending().getTryCount());
            await(() -> history("[" + parentId + "]").size() == 1);
            AsyncTaskHistoryEntity done = history("[" + parentId + "]").get(0);
            assertEquals(1, done.getSuccessFlag());
            // The stub has no children for this parentId, so the result is an empty JSON array.
            assertEquals("[]", done.getExecResult());
            // 2900 rather than 3000 leaves 100 ms of slack against the 3000 ms delay.
            assertTrue(done.getFirstTime().getTime() - called >= 2900);
            assertNull(pending());
        }
    }

    @Test
    void failingTaskIsRetriedWithItsTryCountRaised() throws InterruptedException {
        // No stub runs here, so the run fails and the row stays pending.
        example.findChildrenLater(parentId);
        await(() -> pending().getTryCount() == 1);
        AsyncTaskEntity failed = pending();
        assertEquals(0, failed.getSuccessFlag());
        assertTrue(failed.getRemarks().contains("执行失败"));
        assertTrue(failed.getNextTime().after(new Date()));

        // Backdating nextTime and then calling startJob directly makes the job retry now instead
        // of at the scheduled time.
        failed.setNextTime(new Date(System.currentTimeMillis() - 1000));
        asyncTaskService.updateById(failed);
        await(() -> {
            asyncTaskAop.startJob();
            return pending().getTryCount() == 2;
        });
        // Removes the pending row that the failed runs left in async_task.
        asyncTaskService.removeById(failed.getId());
    }

    @Test
    void identicalPendingTasksRunOnce() throws InterruptedException {
        try (ConfigurableApplicationContext stub = CoreStubApplication.start()) {
            // Both identical calls are stored inside one uncommitted transaction that is held past
            // the 3 s delay; afterwards startJob runs one of them and files the other in history
            // as a deleted duplicate.
            transactionTemplate.execute(status -> {
                example.findChildrenLater(parentId);
                example.findChildrenLater(parentId);
                try {
                    // past the delay: the check that the calls started finds neither task, as neither is committed
                    Thread.sleep(3500);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag, which was cleared when sleep threw.
                    Thread.currentThread().interrupt();
                }
                return null;
            });
            await(() -> {
                asyncTaskAop.startJob();
                return history("[" + parentId + "]").size() == 2;
            });
        }
        List<AsyncTaskHistoryEntity> done = history("[" + parentId + "]");
        // One row succeeded and one was marked isDeleted, which shows the duplicate was not run.
        assertEquals(1, done.stream().filter(task -> task.getSuccessFlag() == 1).count());
        assertEquals(1, done.stream().filter(AsyncTaskEntity::getIsDeleted).count());
    }

    @Test
    void afterTxCommitTaskRunsOnceTheTransactionCommits() throws InterruptedException {
        // A String argument is JSON-quoted inside the array.
        String params = "[\"" + parentId + "\"]";
        transactionTemplate.execute(status -> {
            afterCommitTask.echo(String.valueOf(parentId));
            // Nothing has run yet, because the transaction is still open.
            assertTrue(history(params).isEmpty());
            return null;
        });
        await(() -> history(params).size() == 1);
        // The returned String is stored as its JSON text, quotes included.
        assertEquals("\"" + parentId + "\"", history(params).get(0).getExecResult());
    }
}
