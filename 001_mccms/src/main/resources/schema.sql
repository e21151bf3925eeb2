CREATE TABLE IF NOT EXISTS config (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    config_key VARCHAR(64) NOT NULL,
    config_value VARCHAR(1024),
    remark VARCHAR(255),
    modify_user VARCHAR(64),
    modify_time DATETIME
) DEFAULT CHARSET = utf8mb4;
