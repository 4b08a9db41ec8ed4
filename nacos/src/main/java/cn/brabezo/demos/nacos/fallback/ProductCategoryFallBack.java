/*
 * Supplies the fallback answers for ProductCategoryService when a remote category call fails. The
 * two calls typed as Response get an error Response carrying a retry message. The two list calls
 * cannot return an error Response, so they throw a ServiceException to the caller instead.
 */
package cn.brabezo.demos.nacos.fallback;

import cn.brabezo.demos.nacos.bean.request.ProductCategoryReq;
import cn.brabezo.demos.nacos.bean.response.ProductCategoryResp;
import cn.brabezo.demos.nacos.service.ProductCategoryService;
import cn.brabezo.framework.common.Response;
import cn.brabezo.framework.exception.ServiceException;

import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean so the Feign client can find this fallback instance.
 */
@Component
public class ProductCategoryFallBack implements ProductCategoryService {
    @Override
    public Response findById(Long id) {
        return Response.error("调用服务失败，请稍后重试!");
    }

    @Override
    public Response findRoots() {
        return Response.error("调用服务失败，请稍后重试!");
    }

    /**
     * The list return type has no room for an error status, so failure is thrown rather than
     * returned.
     */
    @Override
    public List<ProductCategoryResp> findList(ProductCategoryReq req) {
        throw ServiceException.error("系统错误，请稍后重试!");
    }

    @Override
    public List<ProductCategoryResp> findChildren(Long parentId) {
        throw ServiceException.error("系统错误，请稍后重试!");
    }
}
