CREATE TABLE IF NOT EXISTS config (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    config_key VARCHAR(64) NOT NULL,
    config_value VARCHAR(1024),
    remark VARCHAR(255),
    modify_user VARCHAR(64),
    modify_time DATETIME
) DEFAULT CHARSET = utf8mb4;

-- App game templates, their log, and the game template facades
CREATE TABLE IF NOT EXISTS app_game_template (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    app_id BIGINT NOT NULL,
    code VARCHAR(64) NOT NULL,
    mj_code VARCHAR(64),
    json_config TEXT,
    new_json_config TEXT,
    status INT,
    audit_status INT,
    current_config_effect_status INT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS app_game_template_log (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    app_game_template_id BIGINT NOT NULL,
    json_config TEXT,
    audit_status INT,
    effect_date DATETIME,
    create_userr VARCHAR(64),
    create_time DATETIME
) DEFAULT CHARSET = utf8mb4;

