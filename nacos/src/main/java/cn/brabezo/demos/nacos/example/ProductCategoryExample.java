/*
 * Walks the category tree through the Feign-backed ProductCategoryService and logs each answer as
 * JSON, then defers a children query as an @AsyncTask. run reads the roots and takes the first
 * root's id. It looks that id up directly and again as a parentId filter. Last, it calls
 * findChildrenLater through the bean's own proxy, so the aspect stores the call instead of running
 * it at once.
 */
package cn.brabezo.demos.nacos.example;

import cn.brabezo.demos.nacos.aop.AsyncTask;
import cn.brabezo.demos.nacos.bean.request.ProductCategoryReq;
import cn.brabezo.demos.nacos.bean.response.ProductCategoryResp;
import cn.brabezo.demos.nacos.service.ProductCategoryService;
import cn.brabezo.framework.common.Response;

import com.alibaba.fastjson.JSON;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.framework.AopContext;
import org.springframework.stereotype.Component;

/**
 * 示例：通过Feign客户端查询商品类型，并以异步任务查询子类型
 */
@Component
public class ProductCategoryExample {
    private static final Logger LOGGER = LoggerFactory.getLogger(ProductCategoryExample.class);

    @Resource
    private ProductCategoryService productCategoryService;

    public void run() {
        Response<List<ProductCategoryResp>> roots = productCategoryService.findRoots();
        LOGGER.info("findRoots: {}", JSON.toJSONString(roots));
        // Stops on a failed response or an empty list, so get(0) below always has an element.
        if (!roots.isSuccess() || roots.getData().isEmpty()) {
            return;
        }
        Long rootId = roots.getData().get(0).getId();
        LOGGER.info("findById({}): {}", rootId, JSON.toJSONString(productCategoryService.findById(rootId)));
        ProductCategoryReq req = new ProductCategoryReq();
        req.setParentId(rootId);
        LOGGER.info("findList(parentId={}): {}", rootId, JSON.toJSONString(productCategoryService.findList(req)));
        // 通过代理调用，异步任务切面才会生效
        ((ProductCategoryExample) AopContext.currentProxy()).findChildrenLater(rootId);
        // The proxied call returns null right away; the children are logged later, when the stored
        // task runs.
        LOGGER.info("async task findChildrenLater({}) stored, it runs after its delay", rootId);
    }

    /**
     * 异步任务：延迟3秒后查询子类型，失败时由切面重试
     */
    @AsyncTask(value = "productCategoryExample.findChildrenLater", delay = 3000L)
    public List<ProductCategoryResp> findChildrenLater(Long parentId) {
        // Runs only when the stored task executes; the returned list is saved as the task's JSON
        // result.
        List<ProductCategoryResp> children = productCategoryService.findChildren(parentId);
        LOGGER.info("async task findChildren({}): {}", parentId, JSON.toJSONString(children));
        return children;
    }
}
