/*
 * Logs POST requests at debug level and never blocks a request. A non-empty request_body attribute
 * is parsed into a JSONObject and re-serialized before logging. An empty body falls back to
 * logging the request's parameter map.
 */
package cn.brabezo.demos.shiro.interceptor;

import cn.brabezo.framework.utils.JsonUtils;

import com.alibaba.fastjson.JSONObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * @Description: 通用过滤器
 */
public class CommonInterceptor extends HandlerInterceptorAdapter {
    private Logger logger = LoggerFactory.getLogger(CommonInterceptor.class);

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        if (request.getMethod().equalsIgnoreCase("POST")) {
            String body = (String) request.getAttribute("request_body");
            if (StringUtils.isNotEmpty(body)) {
                logger.debug("请求接口 URL：{}, 请求参数：{}", request.getRequestURL(), JsonUtils.toJson(JsonUtils.toObject(body, JSONObject.class)));
            } else {
                // Covers form-encoded POSTs, whose fields arrive as parameters rather than a
                // captured body.
                logger.debug("[POST] Request URL："+ request.getRequestURI() + ", Param：" + JsonUtils.toJson(request.getParameterMap()));
            }
        } else {
            StringBuffer url = request.getRequestURL();
            if (StringUtils.isNotBlank(request.getQueryString())) {
                url = url.append("?" + request.getQueryString());
            }
        }

        // Always true, so later interceptors and the handler always run.
        return true;
    }
}
