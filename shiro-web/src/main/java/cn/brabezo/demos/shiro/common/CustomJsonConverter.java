/*
 * Extends Jackson's ObjectMapper so that, once constructed, it writes Long values as JSON strings,
 * writes every null as an empty string and formats dates with a fixed pattern. All settings are
 * applied in the constructor, and the module is registered only after its serializers have been
 * added.
 */
package cn.brabezo.demos.shiro.common;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import java.io.IOException;
import java.text.SimpleDateFormat;

/**
 * <b>功能描述：</b>自定义json转换器
 * <br><b>使用场景：</b>序列化对象时对数据进行处理,
 * 1. 避免超长Long被截取精度;
 * 2. 将null转为空字符串;
 * 3. 规定了日期格式为 yyyy-MM-dd HH:mm:ss;
 */
public class CustomJsonConverter extends ObjectMapper {

	private static final long serialVersionUID = 1683531771040674386L;

	public CustomJsonConverter() {
        SimpleModule simpleModule = new SimpleModule();
        //防止Long超过16位引起的精度丢失
        simpleModule.addSerializer(Long.class, ToStringSerializer.instance);
        // Both the boxed and the primitive long type need the serializer; for example
        // 12345678901234567 is written as "12345678901234567", which keeps the digits past the
        // 2^53 limit of a JavaScript number.
        simpleModule.addSerializer(Long.TYPE, ToStringSerializer.instance);
        //Null序列化时，默认转化为“”
        getSerializerProvider().setNullValueSerializer(new JsonSerializer<Object>() {
            @Override
            public void serialize(Object value, JsonGenerator gen, SerializerProvider serializers) throws IOException, JsonProcessingException {
                // This applies to nulls of every declared type, so a null number or list also
                // becomes "" rather than null.
                gen.writeString("");
            }
        });

        // 日期格式化
        setDateFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
        super.registerModule(simpleModule);
    }
}
