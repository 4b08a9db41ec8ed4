/*
 * Screens POST requests to app controllers before they run, and lets all other methods through.
 * preHandle reads the raw body from the request attribute request_body. For the user-token path it
 * first checks an MD5 sign header over that body. It then passes any non-trivial body to valid.
 * valid finds the handler's request type, binds the JSON to it and calls isValid for Bean
 * Validation. A missing body or sign, or a bad signature, throws ServiceException. A validation
 * failure is written as JSON to the response and the chain stops.
 */
package cn.brabezo.demos.shiro.interceptor;

import cn.brabezo.demos.shiro.common.ErrorCode;
import cn.brabezo.framework.common.AppRequest;
import cn.brabezo.framework.common.AppResponse;
import cn.brabezo.framework.exception.ServiceException;
import cn.brabezo.framework.utils.JsonUtils;
import cn.brabezo.framework.utils.SignUtils;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.MethodParameter;
import org.springframework.util.AntPathMatcher;
import org.springframework.util.ClassUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
  * @Description: App请求过滤器
 */
public class AppInterceptor extends HandlerInterceptorAdapter {
    private static Logger LOGGER = LoggerFactory.getLogger(AppInterceptor.class);
    private static AntPathMatcher antPathMatcher = new AntPathMatcher();

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        // Set before any check so that the error JSON written by valid goes out with this content
        // type.
        response.setContentType("application/json; charset=UTF-8");

        if (request.getMethod().equalsIgnoreCase("POST")) {
            // May be null when no body was captured; each branch below checks for that.
            String body = (String) request.getAttribute("request_body");

            // This is a substring test, so any servlet path containing the fragment skips both the
            // signature check and validation.
            if (request.getServletPath().contains("/payment/notify")) {
                return true;
            }

            // 申请用户 token 进行签名校验
            if (antPathMatcher.match("/access/applyUserToken", request.getServletPath())) {
                // isEmpty treats both null and "" as missing.
                if(StringUtils.isEmpty(body)) {
                    throw ServiceException.error(ErrorCode.ERR_102);
                }
                String sign = request.getHeader("sign");
                // isBlank also rejects a header made only of whitespace.
                if (StringUtils.isBlank(sign)) {
                    throw ServiceException.error(ErrorCode.ERR_100);
                }

                // The signed map holds only the raw body text under the key "body", so the sign
                // must be computed over the exact bytes sent.
                Map<String, Object> signParam = new HashMap<>();
                signParam.put("body", body);
                if (!this.isValidSign(sign, signParam, "YOUR_SIGN_SECRET")) {
                    throw ServiceException.error(ErrorCode.ERR_105);
                }
            }

            // Null and the literal "{}" skip validation; "{ }" with spaces still goes through it.
            if(body != null && !"{}".equals(body)) {
                if(!this.valid(body, request, response, handler)) {
                    // valid has already written the error response, so returning false just stops
                    // the handler from running.
                    return false;
                }
            }

        }

        return true;
    }

    /**
     * 参数校验
     */
    protected boolean valid(String body, HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        Class<?> sourceClass = null;
        if (!(handler instanceof HandlerMethod)) {
            return true;
        }
        String url = request.getRequestURI();
        HandlerMethod handlerMethod = (HandlerMethod) handler;
        Method method = handlerMethod.getMethod();

        // The first parameter of type AppRequest or a direct subclass wins; a subclass two levels
        // down does not match, because getSuperclass is checked only once.
        for (Class<?> clazz : method.getParameterTypes()) {
            if (clazz.getSuperclass() == AppRequest.class) {
                sourceClass = clazz;
                break;
            } else if (clazz == AppRequest.class) {
                sourceClass = clazz;
                break;
            }
        }

        // Fallback to @RequestBody parameters. The loop does not break, so the last such parameter
        // sets sourceClass. For a generic type only the first type argument is used, e.g.
        // List<Foo> gives Foo.
        if(sourceClass == null) {
            for (MethodParameter parameter : handlerMethod.getMethodParameters()) {
                // 只取请求体参数
                if (!parameter.hasParameterAnnotation(RequestBody.class)) {
                    continue;
                }
                Type paramType = parameter.getGenericParameterType();
                if (paramType instanceof ParameterizedType) {
                    Type[] genericTypes = ((ParameterizedType) paramType).getActualTypeArguments();
                    // 只取第一个泛型参数
                    for (Type genericType : genericTypes) {
                        sourceClass = ClassUtils.forName(genericType.getTypeName(), null);
                        break;
                    }
                } else {
                    sourceClass = ClassUtils.forName(paramType.getTypeName(), null);
                }
            }
        }

        if (sourceClass == null) {
            return true;
        }
        // Binding to the concrete class lets the validation annotations on its fields apply.
        Object data = JsonUtils.toObject(body, sourceClass);

        AppResponse<Map<String, Map<String, Object>>> appResponse = isValid(data);
        if (appResponse != null) {
            // The first violation message is appended in parentheses, e.g. message M plus "must
            // not be null" gives "M(must not be null)". With several violations, the one chosen
            // depends on HashMap order.
            appResponse.setMessage(appResponse.getMessage() + "(" + appResponse.getData().get("error").values().iterator().next() + ")");
            JsonUtils.writeValue(response.getWriter(), appResponse);
            ServiceException.error(JsonUtils.toJson(appResponse)).printStackTrace();
            LOGGER.error("访问URL: {}[系统异常]，异常原因：{}", url, JsonUtils.toJson(appResponse), ServiceException.error(JsonUtils.toJson(appResponse)));
            return false;
        }

        return true;
    }


    /**
     * 验证AppRequest对象
     */
    protected AppResponse<Map<String, Map<String, Object>>> isValid(Object target, Class<?>... groups) {
        // A new validator factory is built on every call.
        Validator validator = Validation.buildDefaultValidatorFactory().getValidator();
        // With no groups given, the Default group is validated.
        Set<ConstraintViolation<Object>> constraintViolations = validator.validate(target, groups);

        if (constraintViolations.isEmpty()) {
            return null;
        }
        AppResponse<Map<String, Map<String, Object>>> appResponse = AppResponse.error(ErrorCode.ERR_104);
        Map<String, Object> errors = new HashMap<>();
        for (ConstraintViolation<Object> constraintViolation : constraintViolations) {
            // The key is the property path, such as "user.name". Two violations on one path keep
            // only the later message.
            errors.put(constraintViolation.getPropertyPath().toString(), constraintViolation.getMessage());
        }

        appResponse.setData(new HashMap<>());
        appResponse.getData().put("error", errors);
        return appResponse;
    }

    /**
     * 验证签名
     *
     * @param sign     签名值
     * @param signMap  签名所用的 Map 对象
     * @param signSalt 签名盐值
     */
    protected boolean isValidSign(String sign, Map<String, Object> signMap, String signSalt) {
        // A null sign fails at once. The match ignores letter case.
        if (sign == null) {
            return false;
        }
        return sign.equalsIgnoreCase(SignUtils.buildMD5Sign(signMap, signSalt));
    }
}
