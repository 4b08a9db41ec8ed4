/*
 * Marks methods whose calls are stored as tasks and run later, with a task name, a first-run delay
 * in milliseconds and a flag to wait for transaction commit.
 */
package cn.brabezo.demos.nacos.aop;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD}) // 可用在方法名上
@Retention(RetentionPolicy.RUNTIME) // 运行时有效
@Inherited
@Documented
public @interface AsyncTask {
    String value() default ""; // 标签类型描述（做异步任务的时候一定要写，设置任务名称，数据库可以根据名称执行不同的异步任务）
    long delay() default 5000L; // 延迟delay ms后执行
    boolean afterTxCommit() default false; // 事务完成之后执行
}
