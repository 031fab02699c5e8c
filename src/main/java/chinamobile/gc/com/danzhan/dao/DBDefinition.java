/*
 * Declares, as string constants only, the schema of one SQLite database: its file name, its
 * version, and sixteen tables. Each table class holds a TABLE_NAME plus two nested classes: COLUMN
 * gives the column names, and TYPE gives the SQL type text for the column whose field has the same
 * name. Nothing links a COLUMN field to its TYPE field except that shared field name, so adding,
 * renaming or removing a column means editing both classes. No logic runs here; the helpers in
 * this package read DB_NAME and DB_VERSION.
 */
package chinamobile.gc.com.danzhan.dao;

/**
 * 数据库定义类
 */
public final class DBDefinition {

	/**
	 * Ends in a slash, so a file name such as DB_NAME can be appended directly.
	 */
	public static final String DB_PATH = "netmonitor/db/";

	/**
	 * NMDBHelper and NMSDCardDBHelper both pass this same name, together with DB_VERSION, to their
	 * superclass constructors.
	 */
	public static final String DB_NAME = "netmonitor.db";

	/**
	 * Both helpers pass this as their schema version. Their onUpgrade ignores the old and new
	 * numbers, drops every table and rebuilds it, so any rows kept under the previous version are
	 * lost whenever that path runs.
	 */
	public static final int DB_VERSION = 5;

	/**
	 * Row shape: start and end times, a TEXT url, an INTEGER result, a content length and the
	 * scene_id that ties the row to a scene.
	 */
	public static final class TABLE_HTTP_TEST {

		public static final String TABLE_NAME = "http_test";

		public static final class COLUMN {
			public static final String ID = "id";
			public static final String BEGIN_TIME = "begin_time";
			public static final String END_TIME = "end_time";
			public static final String URL = "url";
			public static final String RESULT = "result";
			public static final String CONTENT_LENGTH = "content_length";
			public static final String SCENE_ID = "scene_id";
		}

		public static final class TYPE {
			/**
			 * In SQLite this makes id an alias of the rowid. An insert that leaves id out gets one
			 * more than the largest id ever used, so if rows 1 to 3 existed and row 3 was deleted,
			 * the next id is 4, not 3.
			 */
			public static final String ID = "INTEGER PRIMARY KEY AUTOINCREMENT";
			/**
			 * SQLite has no LONG type. Under its affinity rules, a declared type containing none
			 * of INT, CHAR, CLOB, TEXT, BLOB, REAL, FLOA or DOUB gets NUMERIC affinity, and a Java
			 * long written here is stored as an integer.
			 */
			public static final String BEGIN_TIME = "LONG";
			public static final String END_TIME = "LONG";
			public static final String URL = "TEXT";
			public static final String RESULT = "INTEGER";
			public static final String CONTENT_LENGTH = "LONG";
			public static final String SCENE_ID = "INTEGER";
		}
	}

	/**
	 * Same shape as the HTTP table, except that an INTEGER column named type replaces the TEXT
	 * url.
	 */
	public static final class TABLE_FTP_TEST {

		public static final String TABLE_NAME = "ftp_test";

		public static final class COLUMN {
			public static final String ID = "id";
			public static final String BEGIN_TIME = "begin_time";
			public static final String END_TIME = "end_time";
			public static final String TYPE = "type";
			public static final String RESULT = "result";
			public static final String CONTENT_LENGTH = "content_length";
			public static final String SCENE_ID = "scene_id";
		}

		public static final class TYPE {
			public static final String ID = "INTEGER PRIMARY KEY AUTOINCREMENT";
			public static final String BEGIN_TIME = "LONG";
			public static final String END_TIME = "LONG";
			/**
			 * A field may share the name TYPE with its enclosing class because Java keeps variable
			 * and type names apart; callers reach it as TABLE_FTP_TEST.TYPE.TYPE.
			 */
			public static final String TYPE = "INTEGER";
			public static final String RESULT = "INTEGER";
			public static final String CONTENT_LENGTH = "LONG";
			public static final String SCENE_ID = "INTEGER";
		}
	}

	/**
	 * The ping, isolation and roaming tables share this four-column shape: id, scene_id, a TEXT
	 * content and an INTEGER result, with no time columns.
	 */
	public static final class TABLE_PING_TEST {

		public static final String TABLE_NAME = "ping_test";

		public static final class COLUMN {
			public static final String ID = "id";
			public static final String SCENE_ID = "scene_id";
			public static final String CONTENT = "content";
			public static final String RESULT = "result";
		}

		public static final class TYPE {
			public static final String ID = "INTEGER PRIMARY KEY AUTOINCREMENT";
			public static final String SCENE_ID = "INTEGER";
			public static final String CONTENT = "TEXT";
			public static final String RESULT = "INTEGER";
		}
	}

	/**
	 * Stores cid and lac as INTEGER per scene. The later rssi_test_2 table keeps pci and tac
	 * instead, keyed by task and rru.
	 */
	public static final class TABLE_RSSI_TEST {

		public static final String TABLE_NAME = "rssi_test";

		public static final class COLUMN {
			public static final String ID = "id";
			public static final String NETWORK_TYPE = "network_type";
			public static final String SIGNAL_STRENGTH = "signal_strength";
			public static final String CID = "cid";
			public static final String LAC = "lac";
			public static final String SCENE_ID = "scene_id";
		}

		public static final class TYPE {
			public static final String ID = "INTEGER PRIMARY KEY AUTOINCREMENT";
			public static final String NETWORK_TYPE = "INTEGER";
			public static final String SIGNAL_STRENGTH = "INTEGER";
			public static final String CID = "INTEGER";
			public static final String LAC = "INTEGER";
			public static final String SCENE_ID = "INTEGER";
		}
	}

	/**
	 * The web_auth_test and peap_auth_test column sets are identical: the FTP shape without
	 * content_length.
	 */
	public static final class TABLE_WEB_AUTH_TEST {

		public static final String TABLE_NAME = "web_auth_test";

		public static final class COLUMN {
			public static final String ID = "id";
			public static final String BEGIN_TIME = "begin_time";
			public static final String END_TIME = "end_time";
			public static final String TYPE = "type";
			public static final String RESULT = "result";
			public static final String SCENE_ID = "scene_id";
		}

		public static final class TYPE {
			public static final String ID = "INTEGER PRIMARY KEY AUTOINCREMENT";
			public static final String BEGIN_TIME = "LONG";
			public static final String END_TIME = "LONG";
			public static final String TYPE = "INTEGER";
			public static final String RESULT = "INTEGER";
			public static final String SCENE_ID = "INTEGER";
		}
	}

	public static final class TABLE_PEAP_AUTH_TEST {

		public static final String TABLE_NAME = "peap_auth_test";

		public static final class COLUMN {
			public static final String ID = "id";
			public static final String BEGIN_TIME = "begin_time";
			public static final String END_TIME = "end_time";
			public static final String TYPE = "type";
			public static final String RESULT = "result";
			public static final String SCENE_ID = "scene_id";
		}

		public static final class TYPE {
			public static final String ID = "INTEGER PRIMARY KEY AUTOINCREMENT";
			public static final String BEGIN_TIME = "LONG";
			public static final String END_TIME = "LONG";
			public static final String TYPE = "INTEGER";
			public static final String RESULT = "INTEGER";
			public static final String SCENE_ID = "INTEGER";
		}
	}

	public static final class TABLE_ISOLATION_TEST {

		public static final String TABLE_NAME = "isolation_test";

		public static final class COLUMN {
			public static final String ID = "id";
			public static final String SCENE_ID = "scene_id";
			public static final String CONTENT = "content";
			public static final String RESULT = "result";
		}

		public static final class TYPE {
			public static final String ID = "INTEGER PRIMARY KEY AUTOINCREMENT";
			public static final String SCENE_ID = "INTEGER";
			public static final String CONTENT = "TEXT";
			public static final String RESULT = "INTEGER";
		}
	}

	/**
	 * The only scene-linked table with TEXT ssid, mac and ip columns alongside its start and end
	 * times.
	 */
	public static final class TABLE_RELEVANCE_TEST {

		public static final String TABLE_NAME = "relevance_test";

		public static final class COLUMN {
			public static final String ID = "id";
			public static final String BEGIN_TIME = "begin_time";
			public static final String END_TIME = "end_time";
			public static final String SSID = "ssid";
			public static final String MAC = "mac";
			public static final String IP = "ip";
			public static final String RESULT = "result";
			public static final String SCENE_ID = "scene_id";
		}

		public static final class TYPE {
			public static final String ID = "INTEGER PRIMARY KEY AUTOINCREMENT";
			public static final String BEGIN_TIME = "LONG";
			public static final String END_TIME = "LONG";
			public static final String SSID = "TEXT";
			public static final String MAC = "TEXT";
			public static final String IP = "TEXT";
			public static final String RESULT = "INTEGER";
			public static final String SCENE_ID = "INTEGER";
		}
	}

	public static final class TABLE_ROAMING_TEST {

		public static final String TABLE_NAME = "roaming_test";

		public static final class COLUMN {
			public static final String ID = "id";
			public static final String SCENE_ID = "scene_id";
			public static final String CONTENT = "content";
			public static final String RESULT = "result";
		}

		public static final class TYPE {
			public static final String ID = "INTEGER PRIMARY KEY AUTOINCREMENT";
			public static final String SCENE_ID = "INTEGER";
			public static final String CONTENT = "TEXT";
			public static final String RESULT = "INTEGER";
		}
	}

	/**
	 * The widest table, with twenty columns. Its INTEGER id has the same type as the scene_id
	 * column in the per-scene tables and in the task link tables, although none of these TYPE
	 * strings declares a foreign key.
	 */
	public static final class TABLE_SCENE_TEST {

		public static final String TABLE_NAME = "scene_test";

		public static final class COLUMN {
			public static final String ID = "id";
			public static final String BEGIN_TIME = "begin_time";
			public static final String END_TIME = "end_time";
			public static final String SCENE = "scene";
			public static final String ADDRESS = "address";
			public static final String SNR = "snr";
			public static final String RSSI = "rssi";
			public static final String RSRP = "rsrp";
			public static final String CID = "cid";
			public static final String LAC = "lac";
			public static final String CARRIER_TYPE = "carrier_type";
			public static final String TEST_NETWORK_TYPE = "test_network_type";
			public static final String PCI = "pci";
			public static final String AREA = "area";
			public static final String LONGITUDE = "longitude";
			public static final String LATITUDE = "latitude";
			public static final String LOCATION = "location";
			public static final String MAC = "mac";
			public static final String STATUS = "status";
			public static final String ACCOUNT = "account";
		}

		public static final class TYPE {
			public static final String ID = "INTEGER PRIMARY KEY AUTOINCREMENT";
			public static final String BEGIN_TIME = "LONG";
			public static final String END_TIME = "LONG";
			public static final String SCENE = "TEXT";
			public static final String ADDRESS = "TEXT";
			public static final String SNR = "INTEGER";
			public static final String RSSI = "INTEGER";
			public static final String RSRP = "INTEGER";
			public static final String CID = "INTEGER";
			public static final String LAC = "INTEGER";
			public static final String CARRIER_TYPE = "INTEGER";
			public static final String TEST_NETWORK_TYPE = "INTEGER";
			public static final String PCI = "INTEGER";
			public static final String AREA = "TEXT";
			/**
			 * The declared type contains DOUB, so SQLite gives the column REAL affinity and
			 * coordinates are stored as floating point.
			 */
			public static final String LONGITUDE = "DOUBLE";
			public static final String LATITUDE = "DOUBLE";
			public static final String LOCATION = "TEXT";
			public static final String MAC = "TEXT";
			public static final String STATUS = "INTEGER";
			public static final String ACCOUNT = "TEXT";
		}
	}

	/**
	 * Holds only a (task_id, scene_id) pair, with no id column. Neither TYPE string carries a key
	 * or UNIQUE clause.
	 */
	public static final class TABLE_TEST_TASK_SCENE {

		public static final String TABLE_NAME = "test_task_scene";

		public static final class COLUMN {
			public static final String TASK_ID = "task_id";
			public static final String SCENE_ID = "scene_id";
		}

		public static final class TYPE {
			/**
			 * Task ids are TEXT in every task table here, while scene and ap ids are INTEGER.
			 */
			public static final String TASK_ID = "TEXT";
			public static final String SCENE_ID = "INTEGER";
		}
	}

	public static final class TABLE_TEST_TASK_AP {

		public static final String TABLE_NAME = "test_task_ap";

		public static final class COLUMN {
			public static final String ID = "id";
			public static final String BSSID = "bssid";
			public static final String SSID = "ssid";
			public static final String STATUS = "status";
			public static final String TASK_ID = "task_id";
		}

		public static final class TYPE {
			public static final String ID = "INTEGER PRIMARY KEY AUTOINCREMENT";
			public static final String BSSID = "TEXT";
			public static final String SSID = "TEXT";
			public static final String STATUS = "INTEGER";
			public static final String TASK_ID = "TEXT";
		}
	}

	/**
	 * Links a task, an entry in test_task_ap and a scene; task_ap_id is INTEGER to match the
	 * autoincrement id of test_task_ap.
	 */
	public static final class TABLE_TEST_TASK_AP_SCENE {

		public static final String TABLE_NAME = "test_task_ap_scene";

		public static final class COLUMN {
			public static final String TASK_ID = "task_id";
			public static final String TASK_AP_ID = "task_ap_id";
			public static final String SCENE_ID = "scene_id";
		}

		public static final class TYPE {
			public static final String TASK_ID = "TEXT";
			public static final String TASK_AP_ID = "INTEGER";
			public static final String SCENE_ID = "INTEGER";
		}
	}

	/**
	 * Per task and rru, a TEXT path and a TEXT desc. rru_id is TEXT here and in the other rru
	 * tables.
	 */
	public static final class TABLE_TASK_RRU_ATTACHMENT {

		public static final String TABLE_NAME = "task_rru_attachment";

		public static final class COLUMN {
			public static final String ID = "id";
			public static final String TASK_ID = "task_id";
			public static final String RRU_ID = "rru_id";
			public static final String PATH = "path";
			public static final String DESC = "desc";
		}

		public static final class TYPE {
			public static final String ID = "INTEGER PRIMARY KEY AUTOINCREMENT";
			public static final String TASK_ID = "TEXT";
			public static final String RRU_ID = "TEXT";
			public static final String PATH = "TEXT";
			public static final String DESC = "TEXT";
		}
	}

	/**
	 * Carries most of scene_test's radio and location columns, but keys them by task_id and
	 * rru_id. It has tac instead of cid and lac, and has no scene, address or area.
	 */
	public static final class TABLE_TASK_RRU_TEST {

		public static final String TABLE_NAME = "task_rru_test";

		public static final class COLUMN {
			public static final String ID = "id";
			public static final String TASK_ID = "task_id";
			public static final String RRU_ID = "rru_id";
			public static final String BEGIN_TIME = "begin_time";
			public static final String END_TIME = "end_time";
			public static final String STATUS = "status";
			public static final String TEST_NETWORK_TYPE = "test_network_type";

			public static final String PCI = "pci";
			public static final String TAC = "tac";
			public static final String CARRIER_TYPE = "carrier_type";//carrier operator
			public static final String MAC = "mac";
			public static final String LONGITUDE = "longitude";
			public static final String LATITUDE = "latitude";
			public static final String LOCATION = "location";

			public static final String RSSI = "rssi";
			public static final String RSRP = "rsrp";
			public static final String SNR = "snr";
			public static final String ACCOUNT = "account";
		}

		public static final class TYPE {
			public static final String ID = "INTEGER PRIMARY KEY AUTOINCREMENT";
			public static final String RRU_ID = "TEXT";
			public static final String TASK_ID = "TEXT";
			public static final String BEGIN_TIME = "LONG";
			public static final String END_TIME = "LONG";
			public static final String STATUS = "INTEGER";
			public static final String TEST_NETWORK_TYPE = "INTEGER";
			public static final String PCI = "INTEGER";
			public static final String TAC = "INTEGER";
			public static final String CARRIER_TYPE = "INTEGER";
			public static final String MAC = "TEXT";
			public static final String LONGITUDE = "DOUBLE";
			public static final String LATITUDE = "DOUBLE";
			public static final String LOCATION = "TEXT";

			public static final String RSSI = "INTEGER";
			public static final String RSRP = "INTEGER";
			public static final String SNR = "INTEGER";
			public static final String ACCOUNT = "TEXT";
		}
	}

	/**
	 * The RSSI table for the rru flow: keyed by task_id and rru_id rather than scene_id, with pci
	 * and tac in place of cid and lac.
	 */
	public static final class TABLE_RSSI_TEST_2 {

		public static final String TABLE_NAME = "rssi_test_2";

		public static final class COLUMN {
			public static final String ID = "id";
			public static final String TASK_ID = "task_id";
			public static final String RRU_ID = "rru_id";
			public static final String NETWORK_TYPE = "network_type";
			public static final String PCI = "pci";
			public static final String TAC = "tac";
			public static final String SIGNAL_STRENGTH = "signal_strength";
		}

		public static final class TYPE {
			public static final String ID = "INTEGER PRIMARY KEY AUTOINCREMENT";
			public static final String TASK_ID = "TEXT";
			public static final String RRU_ID = "TEXT";
			public static final String NETWORK_TYPE = "INTEGER";
			public static final String PCI = "INTEGER";
			public static final String TAC = "INTEGER";
			public static final String SIGNAL_STRENGTH = "INTEGER";
		}
	}
}
