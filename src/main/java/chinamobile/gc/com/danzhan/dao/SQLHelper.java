/*
 * Builds the SQL text that creates and drops each table of the app's local SQLite store; every
 * method only concatenates constants and returns a string, touching no database. Create and drop
 * scripts come in pairs that share a table name, so dropping with one and then running its partner
 * rebuilds that table empty. Per-test tables point back to scene_test through an integer scene_id,
 * while the task and RRU tables group rows by text task_id and rru_id. The schema declares no
 * foreign keys, so nothing here enforces those links.
 */
package chinamobile.gc.com.danzhan.dao;

/**
 * SQL语句帮助类
 * 
 */

class SQLHelper {
	private static final String SYMBOL_COMMA = ",";
	private static final String SYMBOL_RIGHT_PARENTHESIS = ")";
	private static final String SYMBOL_LEFT_PARENTHESIS = "(";
	private static final String SYMBOL_SPACE = " ";
	private static final String SYMBOL_SEMICOLON = ";";
	/**
	 * With IF NOT EXISTS, a create script run against a database that already holds the table does
	 * nothing and keeps its rows. A changed column list therefore takes effect only after the
	 * matching drop script runs first.
	 */
	private static final String CREATE_TABLE_HEADER = "CREATE TABLE IF NOT EXISTS";
	/**
	 * IF EXISTS lets a drop script run on a database that never had the table without raising an
	 * error.
	 */
	private static final String DROP_TABLE_HEADER = "DROP TABLE IF EXISTS";

	// ----场景测试
	/**
	 * 生成创建场景测试表脚本
	 * 
	 * @return 建表脚本
	 */
	public static String genCreateSceneTestTableSql() {
		// 主键id, 所选运营商（联试，移试），测试网络类型（TD，LTE等），账号，测试区域（室内/外），location,begin_time, end_time, status
		return CREATE_TABLE_HEADER + SYMBOL_SPACE + "scene_test" + SYMBOL_SPACE + "(" +
				"id INTEGER PRIMARY KEY AUTOINCREMENT,carrier_type INTEGER," +
				"test_network_type INTEGER,account TEXT,scene TEXT,area TEXT,address TEXT,mac TEXT," +
				"lac INTEGER,cid INTEGER,pci INTEGER,rssi INTEGER,snr INTEGER,rsrp INTEGER," +
				"longitude DOUBLE,latitude DOUBLE,location TEXT,begin_time LONG,end_time LONG,status INTEGER" +
				")" + SYMBOL_SEMICOLON;
	}

	/**
	 * 生成删除场景测试表脚本
	 * 
	 * @return 删除表脚本
	 */
	public static String genDropSceneTestTableSql() {
		// Yields exactly "DROP TABLE IF EXISTS scene_test;". Every drop method keeps this header,
		// space, name, semicolon shape, and its name must equal the one used by its create
		// partner.
		return DROP_TABLE_HEADER + SYMBOL_SPACE + "scene_test" + SYMBOL_SEMICOLON;
	}

	// ----Ping 测试
	/**
	 * 生成创建Ping测试表脚本
	 * 
	 * @return 建表脚本
	 */
	public static String genCreatePINGTestTableSql() {
		// 主键id, 所属场景id, 测试结果(文本), 测试结果(是否适合)
		return CREATE_TABLE_HEADER + SYMBOL_SPACE + "ping_test" + SYMBOL_SPACE + "(" +
				"id INTEGER PRIMARY KEY AUTOINCREMENT,scene_id INTEGER,content TEXT,result INTEGER)" + SYMBOL_SEMICOLON;
	}

	/**
	 * 生成删除ping测试表脚本
	 * 
	 * @return 删除表脚本
	 */
	public static String genDropPINGTestTableSql() {
		return DROP_TABLE_HEADER + SYMBOL_SPACE + "ping_test" + SYMBOL_SEMICOLON;
	}

	// ----HTTP 测试
	/**
	 * 生成创建HTTP测试表脚本
	 * 
	 * @return 建表脚本
	 */
	public static String genCreateHTTPTestTableSql() {
		// 主键id, 所属场景id,下载url, begin_time, end_time, content_length, 测试结果
		return CREATE_TABLE_HEADER + SYMBOL_SPACE + "http_test" + SYMBOL_SPACE + "(" +
				"id INTEGER PRIMARY KEY AUTOINCREMENT,scene_id INTEGER,url TEXT"
				+ ",begin_time LONG,end_time LONG,content_length LONG,result INTEGER)" + SYMBOL_SEMICOLON;
	}

	/**
	 * 生成删除http测试表脚本
	 * 
	 * @return 删除表脚本
	 */
	public static String genDropHTTPTestTableSql() {
		// begin_time, end_time and content_length use the type name LONG, which SQLite gives
		// NUMERIC affinity, so whole numbers are stored as integers; url is free TEXT.
		return DROP_TABLE_HEADER + SYMBOL_SPACE + "http_test" + SYMBOL_SEMICOLON;
	}

	// ----FTP 测试
	/**
	 * 生成创建FTP测试表脚本
	 * 
	 * @return 建表脚本
	 */
	public static String genCreateFTPTestTableSql() {
		// 主键id, 所属场景id,测试类型, begin_time, end_time, content_length, 测试结果
		return CREATE_TABLE_HEADER + SYMBOL_SPACE + "ftp_test" + SYMBOL_SPACE + "(" +
				"id INTEGER PRIMARY KEY AUTOINCREMENT,scene_id INTEGER,type INTEGER" +
				",begin_time LONG,end_time LONG,content_length LONG,result INTEGER)" + SYMBOL_SEMICOLON;
	}

	/**
	 * 生成删除FTP测试表脚本
	 * 
	 * @return 删除FTP脚本
	 */
	public static String genDropFTPTestTableSql() {
		// ftp_test differs from http_test only by an INTEGER type column in place of url, so code
		// reading both tables must not assume either column.
		return DROP_TABLE_HEADER + SYMBOL_SPACE + "ftp_test" + SYMBOL_SEMICOLON;
	}

	// ----PEAP认证 测试

	public static String genCreatePEAPAuthTestTableSql() {
		// 主键id, 所属场景id,测试类型, begin_time, end_time, 测试结果
		return CREATE_TABLE_HEADER + SYMBOL_SPACE + "peap_auth_test" + SYMBOL_SPACE + "(" +
				"id INTEGER PRIMARY KEY AUTOINCREMENT,scene_id INTEGER,type INTEGER" +
				",begin_time LONG,end_time LONG,result INTEGER)" + SYMBOL_SEMICOLON;
	}

	/**
	 * peap_auth_test and web_auth_test are built from identical column lists under different
	 * names; changing one schema does not change the other.
	 */
	public static String genDropPEAPAuthTestTableSql() {
		return DROP_TABLE_HEADER + SYMBOL_SPACE + "peap_auth_test" + SYMBOL_SEMICOLON;
	}

	/**
	 * isolation_test, ping_test and roaming_test share the column list scene_id, content, result,
	 * with content as TEXT and result as INTEGER.
	 */
	public static String genCreateIsolationAPTestTableSql() {
		// 主键id, 所属场景id, 测试结果(文本), 测试结果(是否适合)
		return CREATE_TABLE_HEADER + SYMBOL_SPACE + "isolation_test" + SYMBOL_SPACE + "(" +
				"id INTEGER PRIMARY KEY AUTOINCREMENT,scene_id INTEGER,content TEXT,result INTEGER)" + SYMBOL_SEMICOLON;
	}

	public static String genDropIsolationAPTestTableSql() {
		return DROP_TABLE_HEADER + SYMBOL_SPACE + "isolation_test" + SYMBOL_SEMICOLON;
	}

	/**
	 * relevance_test stores ssid, mac and ip as TEXT beside its begin_time and end_time pair, and
	 * has no content column.
	 */
	public static String genCreateRelevanceAPTestTableSql() {
		return CREATE_TABLE_HEADER + SYMBOL_SPACE + "relevance_test" + SYMBOL_SPACE + "(" +
				"id INTEGER PRIMARY KEY AUTOINCREMENT,scene_id INTEGER,begin_time LONG" +
				",end_time LONG,ssid TEXT,mac TEXT,ip TEXT,result INTEGER)" + SYMBOL_SEMICOLON;
	}

	public static String genDropRelevanceAPTestTableSql() {
		return DROP_TABLE_HEADER + SYMBOL_SPACE + "relevance_test" + SYMBOL_SEMICOLON;
	}

	// ----RRU
	// attachment----
	public static String genCreateTaskRRUAttachmentTableSql() {
		// 主键id, 所属任务id、RRU id，备注，文件路径
		return CREATE_TABLE_HEADER + SYMBOL_SPACE + "task_rru_attachment" + SYMBOL_SPACE + "(" +
				"id INTEGER PRIMARY KEY AUTOINCREMENT,task_id TEXT,rru_id TEXT,desc TEXT,path TEXT)" + SYMBOL_SEMICOLON;
	}

	/**
	 * 生成删除任务附件表脚本
	 * 
	 * @return 删除任务附件表脚本
	 */
	public static String genDropTaskRRUAttachmentTableSql() {
		// task_rru_attachment is keyed by the text pair task_id and rru_id rather than by
		// scene_id, and it stores the file location as a TEXT path.
		return DROP_TABLE_HEADER + SYMBOL_SPACE + "task_rru_attachment" + SYMBOL_SEMICOLON;
	}

	// ----RSSI 结果----
	public static String genCreateTaskRRURSSITestResultTableSql() {
		// rssi_test_2 is a separate table from rssi_test. It ties each reading to a task and RRU
		// and stores tac and pci, whereas rssi_test ties readings to a scene and stores lac and
		// cid.
		return CREATE_TABLE_HEADER + SYMBOL_SPACE + "rssi_test_2" + SYMBOL_SPACE + "(" +
				"id INTEGER PRIMARY KEY AUTOINCREMENT,task_id TEXT,rru_id TEXT" +
				",network_type INTEGER,tac INTEGER,pci INTEGER,signal_strength INTEGER)" + SYMBOL_SEMICOLON;
	}

	/**
	 * 生成删除RRU信号测试结果表脚本
	 * 
	 * @return 删除RRU信号测试结果表脚本
	 */
	public static String genDropTaskRRURSSITestResultTableSql() {
		return DROP_TABLE_HEADER + SYMBOL_SPACE + "rssi_test_2" + SYMBOL_SEMICOLON;
	}

	// ----RRU 测试----
	public static String genCreateTaskRRUTestResultTableSql() {
		// task_rru_test repeats most scene_test columns but uses tac instead of lac and cid, and
		// links through task_id and rru_id instead of a scene. longitude and latitude are declared
		// DOUBLE, which SQLite treats with REAL affinity.
		return CREATE_TABLE_HEADER + SYMBOL_SPACE + "task_rru_test" + SYMBOL_SPACE + "(" +
				"id INTEGER PRIMARY KEY AUTOINCREMENT,task_id TEXT,rru_id TEXT" +
				",carrier_type INTEGER,test_network_type INTEGER,account TEXT,mac TEXT" +
				",tac INTEGER,pci INTEGER,rssi INTEGER,snr INTEGER,rsrp INTEGER" +
				",longitude DOUBLE,latitude DOUBLE,location TEXT" +
				",status INTEGER,begin_time LONG,end_time LONG)" + SYMBOL_SEMICOLON;
	}

	/**
	 * 生成删除RRU测试表脚本
	 * 
	 * @return 删除RRU测试表脚本
	 */
	public static String genDropTaskRRUTestResultTableSql() {
		return DROP_TABLE_HEADER + SYMBOL_SPACE + "task_rru_test" + SYMBOL_SEMICOLON;
	}

	/**
	 * 任务测试接入点
	 */
	public static String genCreateTestTaskAPTableSql() {
		// 主键id, task_id，ssid, bssid, 连通状态
		return CREATE_TABLE_HEADER + SYMBOL_SPACE + "test_task_ap" + SYMBOL_SPACE + "(" +
				"id INTEGER PRIMARY KEY AUTOINCREMENT,task_id TEXT,ssid TEXT,bssid TEXT,status INTEGER)" + SYMBOL_SEMICOLON;
	}

	/**
	 * 删除任务测试接入点表
	 * 
	 * @return 删除任务测试接入点表
	 */
	public static String genDropTestTaskAPTableSql() {
		// test_task_ap rows get AUTOINCREMENT ids, which test_task_ap_scene refers to as
		// task_ap_id. AUTOINCREMENT stops SQLite from giving a deleted row's id to a new row.
		return DROP_TABLE_HEADER + SYMBOL_SPACE + "test_task_ap" + SYMBOL_SEMICOLON;
	}

	/**
	 * 任务测试场景
	 */
	public static String genCreateTestTaskSceneTableSql() {
		// task_id，场景id
		return CREATE_TABLE_HEADER + SYMBOL_SPACE + "test_task_scene" + SYMBOL_SPACE + "(" +
				"task_id TEXT,scene_id INTEGER)" + SYMBOL_SEMICOLON;
	}

	/**
	 * 删除任务测试场景表
	 * 
	 * @return 删除任务测试场景表脚本
	 */
	public static String genDropTestTaskSceneTableSql() {
		// test_task_scene declares no key, so inserting the same task_id and scene_id twice stores
		// two rows; dropping the table removes them all.
		return DROP_TABLE_HEADER + SYMBOL_SPACE + "test_task_scene" + SYMBOL_SEMICOLON;
	}

	/**
	 * 任务测试接入点场景
	 */
	public static String genCreateTestTaskAPSceneTableSql() {
		// task_id，test_task_ap表id, 场景id
		return CREATE_TABLE_HEADER + SYMBOL_SPACE + "test_task_ap_scene" + SYMBOL_SPACE + "(" +
				"task_id TEXT,task_ap_id INTEGER,scene_id INTEGER)" + SYMBOL_SEMICOLON;
	}

	/**
	 * 删除任务测试接入点场景表
	 * 
	 * @return 删除任务测试接入点场景表脚本
	 */
	public static String genDropTestTaskAPSceneTableSql() {
		// Dropping test_task_ap_scene leaves test_task_ap and test_task_scene in place, so each
		// link table needs its own drop call.
		return DROP_TABLE_HEADER + SYMBOL_SPACE + "test_task_ap_scene" + SYMBOL_SEMICOLON;
	}

	public static String genCreateRoamingAPTestTableSql() {
		// 主键id, 所属场景id, 测试结果(文本), 测试结果(是否适合)
		return CREATE_TABLE_HEADER + SYMBOL_SPACE + "roaming_test" + SYMBOL_SPACE + "(" +
				"id INTEGER PRIMARY KEY AUTOINCREMENT,scene_id INTEGER,content TEXT,result INTEGER)" + SYMBOL_SEMICOLON;
	}

	public static String genDropRoamingAPTestTableSql() {
		// Yields "DROP TABLE IF EXISTS roaming_test;", which removes only the roaming rows even
		// though isolation_test and ping_test share its column layout.
		return DROP_TABLE_HEADER + SYMBOL_SPACE + "roaming_test" + SYMBOL_SEMICOLON;
	}

	/**
	 * web认证测试表
	 */
	public static String genCreateWebAuthTestTableSql() {
		// 主键id, 所属场景id,测试类型, begin_time, end_time, 测试结果
		return CREATE_TABLE_HEADER + SYMBOL_SPACE + "web_auth_test" + SYMBOL_SPACE + "(" +
				"id INTEGER PRIMARY KEY AUTOINCREMENT,scene_id INTEGER,type INTEGER" +
				",begin_time LONG,end_time LONG,result INTEGER)" + SYMBOL_SEMICOLON;
	}

	/**
	 * web认证测试表 删除sql
	 */
	public static String genDropWebAuthTestTableSql() {
		// Dropping web_auth_test does not touch peap_auth_test, despite their identical columns.
		return DROP_TABLE_HEADER + SYMBOL_SPACE + "web_auth_test" + SYMBOL_SEMICOLON;
	}

	/**
	 * 信号扫描测试表
	 */
	public static String genCreateRSSITestTableSql() {
		// rssi_test links each signal_strength reading to a scene by scene_id, with network_type,
		// lac and cid as integers. It has no time columns, so id is the only record of insertion
		// order.
		return CREATE_TABLE_HEADER + SYMBOL_SPACE + "rssi_test" + SYMBOL_SPACE + "(" +
				"id INTEGER PRIMARY KEY AUTOINCREMENT,scene_id INTEGER,network_type INTEGER" +
				",signal_strength INTEGER,lac INTEGER,cid INTEGER)" + SYMBOL_SEMICOLON;
	}

	/**
	 * 信号扫描测试表 删除sql
	 */
	public static String genDropRSSITestTableSql() {
		// Yields "DROP TABLE IF EXISTS rssi_test;", which leaves rssi_test_2 untouched despite the
		// shared prefix.
		return DROP_TABLE_HEADER + SYMBOL_SPACE + "rssi_test" + SYMBOL_SEMICOLON;
	}

}
