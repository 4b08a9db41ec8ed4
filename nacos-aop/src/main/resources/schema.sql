CREATE TABLE IF NOT EXISTS async_task (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(128),
    exec_bean VARCHAR(255),
    exec_method VARCHAR(128),
    exec_params TEXT,
    exec_sign VARCHAR(64),
    sid VARCHAR(64),
    next_time DATETIME(3),
    try_count INT NOT NULL DEFAULT 0,
    first_time DATETIME(3),
    last_time DATETIME(3),
    exec_result TEXT,
    remarks VARCHAR(1000),
    success_flag INT NOT NULL DEFAULT 0,
    is_deleted TINYINT(1) NOT NULL DEFAULT 0,
    exec_time INT,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS async_task_history LIKE async_task;
