CREATE TABLE IF NOT EXISTS config (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    config_key VARCHAR(64) NOT NULL,
    config_value VARCHAR(1024),
    remark VARCHAR(255),
    modify_user VARCHAR(64),
    modify_time DATETIME
) DEFAULT CHARSET = utf8mb4;

-- Positions, position collections and the audit facade
CREATE TABLE IF NOT EXISTS shield_strategy (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    strategy_name VARCHAR(128) NOT NULL,
    shield_keyword VARCHAR(1024),
    android_package_name VARCHAR(1024),
    ios_id VARCHAR(1024)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS position_shield_strategy_ref (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    position_id VARCHAR(64) NOT NULL,
    shield_strategy_id BIGINT NOT NULL,
    create_user VARCHAR(64),
    create_time DATETIME,
    KEY idx_position_id (position_id),
    KEY idx_shield_strategy_id (shield_strategy_id)
) DEFAULT CHARSET = utf8mb4;
