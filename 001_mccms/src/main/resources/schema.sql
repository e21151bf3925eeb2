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

-- ADX replace creatives
CREATE TABLE IF NOT EXISTS adx_replace_creative (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(255) NOT NULL,
    type INT NOT NULL,
    title VARCHAR(255),
    content VARCHAR(1024),
    source VARCHAR(255),
    icon_url VARCHAR(1024),
    icon_md5 VARCHAR(32),
    icon_format VARCHAR(32),
    icon_size VARCHAR(32),
    icon_kb DECIMAL(12, 2),
    image_url VARCHAR(1024),
    image_md5 VARCHAR(32),
    image_format VARCHAR(32),
    image_size VARCHAR(32),
    image_kb DECIMAL(12, 2),
    video_url VARCHAR(1024),
    video_md5 VARCHAR(32),
    video_format VARCHAR(32),
    video_size VARCHAR(32),
    video_kb DECIMAL(12, 2),
    video_time INT,
    video_code_rate INT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS adx_replace_creative_pos_relate (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    modified_time DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    creative_id BIGINT NOT NULL,
    position_dsp_pos_id BIGINT NOT NULL,
    is_open TINYINT(1) NOT NULL DEFAULT 0,
    is_delete TINYINT(1) NOT NULL DEFAULT 0
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS position_dsp_pos (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    strategy_id BIGINT,
    position_id VARCHAR(64),
    config_id BIGINT,
    frequency INT,
    dsp_id BIGINT,
    dsp_posid VARCHAR(128),
    dsp_appid VARCHAR(128),
    priority INT,
    return_priority INT,
    avg_type INT,
    dsp_avg_price DECIMAL(12, 4),
    dsp_base_price DECIMAL(12, 4),
    app_package_name VARCHAR(255),
    profit_margin DECIMAL(12, 4),
    max_exposure INT,
    media_settle VARCHAR(64),
    opened INT,
    chop_quantity_switch INT,
    base_price_coefficient DECIMAL(12, 4),
    remark VARCHAR(255),
    cpc_control INT,
    cpc_upper_limit DECIMAL(12, 4),
    profit_margin_bottom DECIMAL(12, 4),
    project_bidding_coefficient DECIMAL(12, 4),
    project_discount DECIMAL(12, 4),
    project_time DATETIME,
    create_user VARCHAR(64),
    create_time DATETIME,
    modify_user VARCHAR(64),
    modify_time DATETIME,
    probe DECIMAL(12, 4)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS dsp (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    dsp_code VARCHAR(64) NOT NULL,
    dsp_name VARCHAR(128) NOT NULL,
    api_url VARCHAR(512),
    api_key VARCHAR(255),
    ext VARCHAR(1024),
    connect_time_out INT,
    socket_time_out INT,
    qps INT,
    advertiser BIGINT,
    settle_type INT,
    settle_config DECIMAL(12, 4),
    remark VARCHAR(255),
    deleted INT DEFAULT 0,
    create_user VARCHAR(64),
    create_time DATETIME,
    modify_user VARCHAR(64),
    modify_time DATETIME,
    cache_time INT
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

-- Scene settings, the scene activity facade and scene creatives
CREATE TABLE IF NOT EXISTS scene_setting (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    position_id VARCHAR(64) NOT NULL,
    scene_type INT,
    activity_id VARCHAR(64),
    activity_url VARCHAR(1024),
    inspire_video_position_id VARCHAR(64),
    h5_url VARCHAR(1024),
    creative_source INT,
    creative_title VARCHAR(255),
    creative_content VARCHAR(1024),
    screen_type INT,
    screen_value VARCHAR(1024),
    UNIQUE KEY uk_position_id (position_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS scene_activity (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    position_id VARCHAR(64) NOT NULL,
    activity_id VARCHAR(64),
    activity_url VARCHAR(1024),
    diy_args VARCHAR(1024),
    type INT,
    start_date DATE,
    end_date DATE,
    rate_of_flow INT,
    position_config VARCHAR(1024),
    is_show_title_bar INT,
    opened INT,
    create_user VARCHAR(64),
    create_time DATETIME,
    modify_user VARCHAR(64),
    modify_time DATETIME,
    KEY idx_position_id (position_id),
    KEY idx_activity_id (activity_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS scene_ticket (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    position_id VARCHAR(64) NOT NULL,
    ticket_name VARCHAR(255),
    h5_url VARCHAR(1024),
    diy_args VARCHAR(1024),
    rate_of_flow INT,
    opened INT,
    interact_position_id VARCHAR(128),
    create_user VARCHAR(64),
    create_time DATETIME,
    modify_user VARCHAR(64),
    modify_time DATETIME,
    KEY idx_position_id (position_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS scene_dsp_entrance_creative (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    position_id VARCHAR(64),
    position_type INT,
    position_type_desc VARCHAR(64),
    creative_name VARCHAR(255),
    creative_icon VARCHAR(1024),
    creative_title VARCHAR(255),
    creative_content VARCHAR(1024),
    creative_picture VARCHAR(2048),
    creative_cover VARCHAR(1024),
    creative_video VARCHAR(1024),
    opened INT,
    creative_source INT,
    tags VARCHAR(512),
    width INT,
    height INT,
    file_size BIGINT,
    file_format VARCHAR(32),
    md5 VARCHAR(32),
    animation_style INT,
    animation_picture VARCHAR(1024),
    create_user VARCHAR(64),
    create_time DATETIME,
    modify_user VARCHAR(64),
    modify_time DATETIME,
    KEY idx_position_id (position_id)
) DEFAULT CHARSET = utf8mb4;

-- the activities platform's activities, read by the scene settings
CREATE TABLE IF NOT EXISTS activity (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    activity_name VARCHAR(255),
    activity_url VARCHAR(1024),
    position_config VARCHAR(1024),
    activity_state INT,
    launch_control INT,
    scene_type INT,
    activity_property INT,
    award_type INT,
    game_cycle INT
) DEFAULT CHARSET = utf8mb4;

-- Position assemblies, SDK configs and SDK rounds
CREATE TABLE IF NOT EXISTS position_sdk_rounds (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    position_id VARCHAR(64) NOT NULL,
    sort INT,
    timeout INT,
    max_wait_time INT,
    status INT,
    KEY idx_position_id (position_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS position_sdk_rounds_config (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    sdk_rounds_id BIGINT,
    position_id VARCHAR(64) NOT NULL,
    channel_type VARCHAR(32),
    channel_application_id VARCHAR(128),
    channel_position_id VARCHAR(128),
    sort INT,
    status INT,
    avg_cpm DECIMAL(12, 4),
    min_cpm DECIMAL(12, 4),
    max_cpm DECIMAL(12, 4),
    KEY idx_position_id (position_id),
    KEY idx_sdk_rounds_id (sdk_rounds_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS position_sdk_channel_config_log (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    position_id VARCHAR(64),
    `datetime` VARCHAR(10),
    channel_type VARCHAR(32),
    channel_application_id VARCHAR(128),
    channel_position_id VARCHAR(128),
    sort INT,
    status INT,
    avg_cpm DECIMAL(12, 4),
    min_cpm DECIMAL(12, 4),
    max_cpm DECIMAL(12, 4),
    KEY idx_position_id_datetime (position_id, `datetime`)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS advert_point (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    dsp_id BIGINT,
    product_name VARCHAR(128),
    app_id VARCHAR(64),
    app_name VARCHAR(128),
    app_package VARCHAR(255),
    position_id VARCHAR(64),
    position_name VARCHAR(128),
    position_type INT,
    position_size VARCHAR(32),
    settle_type INT,
    settle_config DECIMAL(12, 4),
    cost_per_type INT,
    respond_time INT,
    version VARCHAR(32),
    template_id VARCHAR(64),
    remark VARCHAR(255),
    deleted INT DEFAULT 0,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    modify_time DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS advert_point_calc_config (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    dsp_id BIGINT,
    position_id VARCHAR(64),
    position_type INT,
    settle_type INT,
    settle_config DECIMAL(12, 4),
    create_time DATETIME,
    modify_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS dsp_creative (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    dsp_id BIGINT NOT NULL,
    dsp_crtid VARCHAR(128) NOT NULL,
    dsp_advtid VARCHAR(128),
    audit_status INT,
    fail_reason VARCHAR(512),
    type INT,
    app_id VARCHAR(64),
    jump_url VARCHAR(1024),
    deep_link_url VARCHAR(1024),
    creative_title VARCHAR(255),
    creative_content VARCHAR(1024),
    creative_action_text VARCHAR(64),
    creative_picture VARCHAR(1024),
    creative_video VARCHAR(1024),
    push_time DATETIME,
    audit_time DATETIME,
    remark VARCHAR(255),
    create_time DATETIME,
    modify_time DATETIME,
    UNIQUE KEY uk_dsp_creative (dsp_id, dsp_crtid)
) DEFAULT CHARSET = utf8mb4;

-- Position income and its log
CREATE TABLE IF NOT EXISTS position_income (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    datetime VARCHAR(10) NOT NULL,
    developer_id BIGINT,
    position_id VARCHAR(64) NOT NULL,
    app_id BIGINT,
    total_send BIGINT,
    total_open BIGINT,
    total_click BIGINT,
    uv BIGINT,
    index_uv BIGINT,
    retain1_index_uv BIGINT,
    bidding_consume DECIMAL(16, 4) DEFAULT 0,
    bag_consume DECIMAL(16, 4) DEFAULT 0,
    standby_consume DECIMAL(16, 4) DEFAULT 0,
    bxm_pre_income DECIMAL(16, 4) DEFAULT 0,
    position_pre_income DECIMAL(16, 4) DEFAULT 0,
    position_assign_income DECIMAL(16, 4) DEFAULT 0,
    position_publish_income DECIMAL(16, 4) DEFAULT 0,
    assign_settle_config VARCHAR(255),
    create_user VARCHAR(64),
    create_time DATETIME,
    modify_user VARCHAR(64),
    modify_time DATETIME,
    status INT DEFAULT 0,
    remark VARCHAR(255),
    modify_log_id BIGINT DEFAULT 0,
    dsp_id BIGINT,
    settle_type INT,
    total_income DECIMAL(16, 4) DEFAULT 0,
    settle_config VARCHAR(64),
    docking_method_type INT,
    dsp_type INT,
    position_scene INT,
    sdk_channel_type VARCHAR(32),
    channel_position_id VARCHAR(64),
    is_show_outside INT,
    parent_position_id VARCHAR(64),
    point_position_id VARCHAR(64),
    sync_status INT,
    KEY idx_datetime_position (datetime, position_id),
    KEY idx_developer (developer_id, datetime)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS position_income_log (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    position_income_id BIGINT,
    datetime VARCHAR(10),
    position_id VARCHAR(64),
    modify_mode VARCHAR(32),
    content TEXT,
    create_user VARCHAR(64),
    create_time DATETIME,
    modify_user VARCHAR(64),
    modify_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS position_income_pangu (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    position_income_id BIGINT NOT NULL,
    datetime VARCHAR(10),
    total_open BIGINT,
    total_click BIGINT,
    total_income DECIMAL(16, 4),
    index_uv BIGINT,
    channel_name VARCHAR(64),
    KEY idx_position_income (position_income_id)
) DEFAULT CHARSET = utf8mb4;

-- Channel income and receipts
CREATE TABLE IF NOT EXISTS position_channel_income (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    data_id VARCHAR(128) NOT NULL,
    datetime VARCHAR(10) NOT NULL,
    developer_id BIGINT,
    app_id BIGINT,
    position_id VARCHAR(64) NOT NULL,
    sdk_channel_type VARCHAR(32),
    total_open BIGINT,
    total_click BIGINT,
    total_income DECIMAL(16, 4),
    divide_into DECIMAL(10, 4),
    bxm_income DECIMAL(16, 4),
    developer_income DECIMAL(16, 4),
    create_user VARCHAR(64),
    create_time DATETIME,
    modify_user VARCHAR(64),
    modify_time DATETIME,
    KEY idx_data_id (data_id),
    KEY idx_datetime_position (datetime, position_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS receipt (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    company_name VARCHAR(128),
    company_type VARCHAR(64),
    business VARCHAR(64),
    financial_type VARCHAR(64),
    invoice_type VARCHAR(64),
    month VARCHAR(7),
    bxm_pre_income DECIMAL(16, 4),
    statement_income DECIMAL(16, 4),
    detail_url VARCHAR(1024),
    mj_name VARCHAR(64),
    bd_name VARCHAR(64),
    status INT DEFAULT 0,
    create_user VARCHAR(64),
    create_time DATETIME,
    modify_user VARCHAR(64),
    modify_time DATETIME
) DEFAULT CHARSET = utf8mb4;

-- Company income, developer income, bills and withdrawals
CREATE TABLE IF NOT EXISTS developer_income (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    datetime VARCHAR(10) NOT NULL,
    developer_id BIGINT NOT NULL,
    total_send BIGINT,
    total_open BIGINT,
    total_click BIGINT,
    index_uv BIGINT,
    total_income DECIMAL(16, 4) DEFAULT 0,
    bxm_pre_income DECIMAL(16, 4) DEFAULT 0,
    developer_pre_income DECIMAL(16, 4) DEFAULT 0,
    developer_assign_income DECIMAL(16, 4) DEFAULT 0,
    developer_publish_income DECIMAL(16, 4) DEFAULT 0,
    mj_already_publish INT DEFAULT 0,
    status INT DEFAULT 0,
    remark VARCHAR(255),
    create_user VARCHAR(64),
    create_time DATETIME,
    modify_user VARCHAR(64),
    modify_time DATETIME,
    KEY idx_datetime_developer (datetime, developer_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS company_income (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    datetime VARCHAR(10) NOT NULL,
    developer_id BIGINT,
    total_send BIGINT,
    total_open BIGINT,
    total_click BIGINT,
    index_uv BIGINT,
    total_income DECIMAL(16, 4),
    divide_into_income DECIMAL(16, 4),
    pending_income DECIMAL(16, 4),
    KEY idx_datetime (datetime)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS developer_bill (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    month VARCHAR(7) NOT NULL,
    developer_id BIGINT NOT NULL,
    business_type INT DEFAULT 1,
    total_consume DECIMAL(16, 4),
    developer_income DECIMAL(16, 4),
    cash_money DECIMAL(16, 4),
    deduction_money DECIMAL(16, 4),
    deduction_log TEXT,
    invoice_img VARCHAR(1024),
    refuse_reason VARCHAR(255),
    create_user VARCHAR(64),
    create_time DATETIME,
    modify_user VARCHAR(64),
    modify_time DATETIME,
    status INT DEFAULT 0,
    KEY idx_month_developer (month, developer_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS developer_withdrawal (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    developer_id BIGINT NOT NULL,
    developer_name VARCHAR(128),
    company_name VARCHAR(128),
    license_no VARCHAR(64),
    license_pic_url VARCHAR(1024),
    opening_permit_pic_url VARCHAR(1024),
    bank_info VARCHAR(512),
    withdrawal_info VARCHAR(512),
    withdrawal_time DATETIME,
    company_info VARCHAR(512),
    status INT DEFAULT 0,
    create_user VARCHAR(64),
    create_time DATETIME,
    modify_user VARCHAR(64),
    modify_time DATETIME,
    month VARCHAR(7),
    cash_money DECIMAL(16, 4),
    developer_income DECIMAL(16, 4)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS upper_dsp_income_info (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    datetime VARCHAR(10) NOT NULL,
    dsp_id BIGINT NOT NULL,
    app_id VARCHAR(64),
    position_id VARCHAR(64) NOT NULL,
    open_num INT,
    click_num INT,
    income DECIMAL(14, 2),
    settle_type INT,
    sync_status INT DEFAULT 0
) DEFAULT CHARSET = utf8mb4;

-- Position DSP slots and their facade
CREATE TABLE IF NOT EXISTS position_dsp_pos_config (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    position_id VARCHAR(64) NOT NULL,
    name VARCHAR(128),
    start INT,
    end INT,
    create_user VARCHAR(64),
    create_time DATETIME,
    modify_user VARCHAR(64),
    modify_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    KEY idx_position_id (position_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS position_dsp_pos_price_config (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    position_dsp_pos_id BIGINT NOT NULL,
    position_id VARCHAR(64),
    start_time INT,
    end_time INT,
    bidding_coefficient DECIMAL(12, 4),
    profit_margin DECIMAL(12, 4),
    price_split DECIMAL(12, 4),
    lt_price_discount_factor DECIMAL(12, 4),
    gt_price_discount_factor DECIMAL(12, 4),
    modify_time DATETIME,
    dsp_cpm_price DECIMAL(12, 4),
    KEY idx_position_dsp_pos_id (position_dsp_pos_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS position_dsp_pos_log (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    position_id VARCHAR(64),
    strategy_id BIGINT,
    dsp_id BIGINT,
    dsp_name VARCHAR(128),
    log_type INT,
    content TEXT,
    bucket VARCHAR(32),
    ip VARCHAR(64),
    account VARCHAR(64),
    time DATETIME DEFAULT CURRENT_TIMESTAMP
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS tbl_ad_rules (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    target INT,
    target_id BIGINT,
    target_id_supplement VARCHAR(64),
    rule_type INT,
    rule_value TEXT,
    KEY idx_target_id (target_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS dsp_pos_creative_review_relate (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    dsp_pos_id BIGINT NOT NULL,
    position_id VARCHAR(64),
    creative_review_id VARCHAR(64),
    is_open INT,
    KEY idx_dsp_pos_id (dsp_pos_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS creative_review (
    id VARCHAR(64) PRIMARY KEY,
    title VARCHAR(255),
    type INT,
    img_url VARCHAR(1024),
    video_url VARCHAR(1024)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS dsp_pos_default (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    position_id VARCHAR(64) NOT NULL,
    app_id VARCHAR(64),
    app_package_name VARCHAR(255),
    point_position_id VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

-- Position DSP creatives, DSP optimization and shield strategies
CREATE TABLE IF NOT EXISTS position_dsp_creative (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    creative_id BIGINT NOT NULL,
    position_id VARCHAR(64),
    position_name VARCHAR(128),
    position_scene INT,
    app_name VARCHAR(128),
    mj_code VARCHAR(64),
    mj_name VARCHAR(128),
    audit_status INT DEFAULT 0,
    remark VARCHAR(512),
    audit_time DATETIME,
    push_time DATETIME,
    KEY idx_creative_id (creative_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS position_dsp_optimization (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    position_id VARCHAR(64) NOT NULL,
    status INT,
    KEY idx_position_id (position_id)
) DEFAULT CHARSET = utf8mb4;
