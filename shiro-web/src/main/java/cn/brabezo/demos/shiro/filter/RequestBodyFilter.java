/*
 * Reads the whole body of a POST once, keeps it as a UTF-8 string in the request attribute
 * request_body, and passes on a wrapped request that replays the same bytes. After the first read
 * the container's own stream is used up, so the wrapper is what lets later readers, such as
 * argument binding, still see the body. Requests of any other method pass through unwrapped, and
 * no attribute is set for them.
 */
package cn.brabezo.demos.shiro.filter;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.servlet.FilterChain;
import javax.servlet.ReadListener;
import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Component;
import org.springframework.util.StreamUtils;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * <b>功能描述：</b>将POST请求体保存到请求属性request_body，供拦截器使用，并允许控制器再次读取
 */
@Component
public class RequestBodyFilter extends OncePerRequestFilter {

	@Override
	protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
			throws ServletException, IOException {
		if (!"POST".equalsIgnoreCase(request.getMethod())) {
			chain.doFilter(request, response);
			return;
		}
		// The entire body is held in memory as one array.
		byte[] body = StreamUtils.copyToByteArray(request.getInputStream());
		// An empty body leaves the attribute unset, so readers of request_body get null rather
		// than an empty string.
		if (body.length > 0) {
			request.setAttribute("request_body", new String(body, StandardCharsets.UTF_8));
		}
		chain.doFilter(new HttpServletRequestWrapper(request) {
			@Override
			public ServletInputStream getInputStream() {
				// Each call builds a fresh stream over the same array, so every reader starts
				// again at byte 0.
				ByteArrayInputStream input = new ByteArrayInputStream(body);
				return new ServletInputStream() {
					@Override
					public int read() {
						return input.read();
					}

					@Override
					public boolean isFinished() {
						// The stream counts as finished once no bytes remain in the in-memory
						// copy.
						return input.available() == 0;
					}

					@Override
					public boolean isReady() {
						// The data is already in memory, so a read never has to wait.
						return true;
					}

					@Override
					public void setReadListener(ReadListener listener) {
						// Registering a read listener throws, so only blocking reads work on this
						// request.
						throw new UnsupportedOperationException();
					}
				};
			}
		}, response);
	}
}
