/*
 * Declares a Spring Cloud OpenFeign client whose implementation is generated at runtime and calls
 * the brabezo-demos-nacos-core service by its service name. Two lookups come back wrapped in
 * Response, and two return bare lists. ProductCategoryFallBack answers if a call fails.
 */
package cn.brabezo.demos.nacos.service;

import cn.brabezo.demos.nacos.bean.request.ProductCategoryReq;
import cn.brabezo.demos.nacos.bean.response.ProductCategoryResp;
import cn.brabezo.demos.nacos.fallback.ProductCategoryFallBack;
import cn.brabezo.framework.common.Response;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(value = "brabezo-demos-nacos-core", fallback = ProductCategoryFallBack.class)
public interface ProductCategoryService {
    /**
     * The id fills the path segment; for example, id 7 becomes GET /category/7. The other
     * endpoints sit at the root, not under /category.
     */
    @GetMapping("/category/{id}")
    Response<ProductCategoryResp> findById(@PathVariable("id") Long id);

    @GetMapping("/findRoots")
    Response<List<ProductCategoryResp>> findRoots();

    /**
     * Sends req as the JSON body of a POST. The result is a plain list, not wrapped in Response.
     */
    @PostMapping("/findList")
    List<ProductCategoryResp> findList(@RequestBody ProductCategoryReq req);

    /**
     * The path variable is bound by its explicit name; for example, parentId 5 becomes GET
     * /findChildren/5.
     */
    @GetMapping("/findChildren/{parentId}")
    List<ProductCategoryResp> findChildren(@PathVariable("parentId")Long parentId);

}
