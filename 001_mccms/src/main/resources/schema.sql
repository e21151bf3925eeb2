CREATE TABLE IF NOT EXISTS config (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    config_key VARCHAR(64) NOT NULL,
    config_value VARCHAR(1024),
    remark VARCHAR(255),
    modify_user VARCHAR(64),
    modify_time DATETIME
) DEFAULT CHARSET = utf8mb4;

-- System dictionary and review refusal reasons
CREATE TABLE IF NOT EXISTS sys_dict (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    type_code VARCHAR(64),
    parent_dict_value VARCHAR(64),
    dict_name VARCHAR(128),
    dict_value VARCHAR(64),
    is_dict_group INT,
    create_user VARCHAR(64),
    create_time DATETIME,
    modify_user VARCHAR(64),
    modify_time DATETIME
) DEFAULT CHARSET = utf8mb4;
CREATE TABLE IF NOT EXISTS review_refuse_config (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    sector TINYINT,
    refuse_reason VARCHAR(512),
    advise VARCHAR(512),
    show_reason VARCHAR(512),
    deleted INT DEFAULT 0,
    create_user VARCHAR(64),
    create_time DATETIME,
    modify_user VARCHAR(64),
    modify_time DATETIME
) DEFAULT CHARSET = utf8mb4;
