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

-- Tasks and task templates
CREATE TABLE IF NOT EXISTS task (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(128) NOT NULL,
    type INT,
    os INT,
    priority INT,
    status INT DEFAULT 2,
    pause_reason INT,
    view_click_interval INT,
    wake_up_to_desktop INT,
    view_total_limit BIGINT,
    view_day_limit BIGINT,
    click_total_limit BIGINT,
    click_day_limit BIGINT,
    wake_up_total_limit BIGINT,
    wake_up_day_limit BIGINT,
    create_user VARCHAR(64),
    create_time DATETIME,
    modify_user VARCHAR(64),
    modify_time DATETIME
) DEFAULT CHARSET = utf8mb4;
CREATE TABLE IF NOT EXISTS task_rules (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    task_id BIGINT NOT NULL,
    rule_type INT NOT NULL,
    rule_value TEXT,
    KEY idx_task_id (task_id)
) DEFAULT CHARSET = utf8mb4;
CREATE TABLE IF NOT EXISTS task_template (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    template_name VARCHAR(128),
    template_content TEXT,
    create_user VARCHAR(64),
    create_time DATETIME
) DEFAULT CHARSET = utf8mb4;
