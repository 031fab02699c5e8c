/*
 * Stores and reads the app's field test records in a local SQLite database reached through
 * DBHelper: header info, drive test samples, plan summaries, network and function checks, issue
 * lists, traversal samples and results, VoLTE and FTP tests, offline plans, base stations and CQT
 * results. Each public method stands alone: it asks the helper for a readable or writable
 * database, runs one statement or one loop of statements, closes its cursor and the database, and
 * returns. Inserts bind every value as text and turn an SQLException into a false result; queries
 * map cursor columns back onto beans by column name; deletes and the one update return nothing.
 * The helper is the only state kept between calls, so calls can come in any order, though a query
 * only sees what earlier inserts wrote and later deletes have not removed.
 */
package chinamobile.gc.com.danzhan.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import chinamobile.gc.com.danzhan.bean.BianLiInfoBean;
import chinamobile.gc.com.danzhan.bean.CQTInfoBean;
import chinamobile.gc.com.danzhan.bean.DTInfoBean;
import chinamobile.gc.com.danzhan.bean.DTResultBean;
import chinamobile.gc.com.danzhan.bean.FunctionBean;
import chinamobile.gc.com.danzhan.bean.IssueBean;
import chinamobile.gc.com.danzhan.bean.JiZhanInfoBean;
import chinamobile.gc.com.danzhan.bean.LTEBean;
import chinamobile.gc.com.danzhan.bean.NetWorkBean;
import chinamobile.gc.com.danzhan.bean.PlanOffline;
import chinamobile.gc.com.danzhan.bean.PlanSummaryDetailBean;
import chinamobile.gc.com.danzhan.bean.PlanSummaryDetailBean2;
import chinamobile.gc.com.danzhan.bean.RelationInfoBean;
import chinamobile.gc.com.danzhan.bean.ResultBean;
import chinamobile.gc.com.danzhan.bean.TestBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据库操作
 */
public class DatabaseUtil {

	/**
	 * Sole source of database handles. Every method asks it for a database and closes that handle
	 * before returning, so no handle is left open between calls.
	 */
	private DBHelper helper;

	/**
	 * 构造函数
	 * @param context
	 */
	public DatabaseUtil(Context context) {
		// The helper is the only state this class keeps; the same instance serves every later call
		// for the lifetime of this object.
		helper = new DBHelper(context);
	}

	/**
	 * 插入头部信息
	 * @param info
	 * @return
	 */
	public boolean relationInsert(RelationInfoBean info) {

		// Starts true and is set false only when execSQL throws an SQLException. Other exceptions,
		// such as a NullPointerException from a null info, are not caught here and leave the
		// method.
		boolean result = true;

		SQLiteDatabase db = helper.getWritableDatabase();
		// The id is taken from the bean and written explicitly; relationUpdate, relationDelete and
		// relationQueryByid later find the row by that same id text.
		String sql = "insert into " + DBHelper.TABLE_RELATION
				+ "(id,enodebId,enodebName,cellId,type,jizhanCode,country,deviceType,address,cof,signFileName,phoneNum,tester,city,time) "
				+ "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		// 值以字符串形式绑定，与拼接写入的内容一致
		Object[] args = new Object[] { "" + info.getId(),
				"" + info.getEnodebId(), "" + info.getEnodebName(),
				"" + info.getCellId(), "" + info.getType(),
				"" + info.getJizhanCode(), "" + info.getCountry(),
				"" + info.getDeviceType(), "" + info.getAddress(),
				"" + info.getCof(), "" + info.getSignFileName(),
				"" + info.getPhoneNum(), "" + info.getTester(),
				"" + info.getCity(), "" + info.getTime() };
		// Logs only the statement with its placeholders; the bound values never reach the log.
		Log.e("sql", sql);
		try {
			// Binding is purely positional, so the column list and the args array must stay
			// aligned one to one; moving a getter in the array stores its value under a different
			// column.
			db.execSQL(sql, args);
		} catch (SQLException e) {
			// The exception object is dropped; only a fixed message is logged, so the cause of a
			// failed insert is not visible from here.
			Log.e("err", "insert failed");
			result = false;
		} finally {
			// Runs on both the success and failure paths, so the handle is closed however the
			// insert ends.
			db.close();
		}
		return result;

	}
	
	/**
	 * 插入dt数据
	 * @param info
	 * @return
	 */
	public boolean dtInsert(DTInfoBean info) {

		boolean result = true;

		SQLiteDatabase db = helper.getWritableDatabase();
		// Stores one drive test sample. No id is written, yet dtQueryAll reads an id back, so that
		// column takes its value from the table definition rather than from the bean.
		String sql = "insert into " + DBHelper.TABLE_DT
				+ "(rsrp, rsrq, pci, sinr, cellid, latl, longl, enbid,time) "
				+ "values (?, ?, ?, ?, ?, ?, ?, ?, ?)";
		// Every field, numeric or not, becomes text here; if a getter returns null, the stored
		// value is the four-letter string null rather than SQL NULL.
		Object[] args = new Object[] { "" + info.getRsrp(),
				"" + info.getRsrq(), "" + info.getPci(),
				"" + info.getSinr(), "" + info.getCellid(),
				"" + info.getLatl(), "" + info.getLongl(),
				"" + info.getEnbid(), "" + info.getTime() };
		Log.e("sql", sql);
		try {
			// A failure here leaves the table unchanged and shows up only as a false return and a
			// log line.
			db.execSQL(sql, args);
		} catch (SQLException e) {
			Log.e("err", "insert failed");
			result = false;
		} finally {
			db.close();
		}
		return result;

	}
	
	/**
	 * 插入计划概要列表
	 * @param beans
	 * @return
	 */
	public boolean planSummaryInsert(ArrayList<PlanSummaryDetailBean2> beans) {

		// Stays true unless one of the row inserts throws an SQLException.
		boolean result = true;
		SQLiteDatabase db = helper.getWritableDatabase();		

		// The whole loop sits inside one try and no transaction is opened, so each row is
		// committed as it is written. The first failing row stops the loop: earlier rows stay,
		// later rows are never tried, and false is returned. Example: five beans with a failure on
		// the third leave two rows stored.
		try {
			// An empty list runs no statement and still returns true; a null list throws a
			// NullPointerException, which is not caught, though the finally block still closes the
			// handle.
			for (int i = 0; i < beans.size(); i++) {				
				// Counts are written as text; planSummaryByCity later sums them, so they must be
				// numeric strings to add up as expected.
				String sql = "insert into "+ DBHelper.TABLE_PLAN_SUMMARY
						+ "(City, IssueType, Quescount, chengshi, xiancheng, nongcun) "
						+ "values (?, ?, ?, ?, ?, ?)";
				Object[] args = new Object[] { "" + beans.get(i).getCity(),
						"" + beans.get(i).getIssueType(), "" + beans.get(i).getQuescount(),
						"" + beans.get(i).getChengshi(), "" + beans.get(i).getXiancheng(),
						"" + beans.get(i).getNongcun() };
				Log.e("sql", sql);
				db.execSQL(sql, args);				
			}
		} catch (SQLException e) {
			Log.e("err", "insert failed");
			result = false;
		} finally {
			// Closes the handle once, after the whole batch, on success or failure.
			db.close();
		}

		return result;
	}
	
	/**
	 * 计划概况列表
	 * @return
	 */
	public ArrayList<PlanSummaryDetailBean> planSummaryByCity() {
		SQLiteDatabase db = helper.getReadableDatabase();
		// Groups the summary rows by City and returns one row per city: the largest IssueType and
		// the sums of the four count columns. Example: rows (A, 1, 3, 2, 1, 0) and (A, 2, 4, 1, 1,
		// 2) give (A, 2, 7, 3, 2, 2).
		Cursor cursor = db.query(DBHelper.TABLE_PLAN_SUMMARY,
				new String[] { "City", "MAX(IssueType)", "SUM(Quescount)",
						"SUM(chengshi)", "SUM(xiancheng)", "SUM(nongcun)" },
				null, null, "City", null, null, null);

		
		ArrayList<PlanSummaryDetailBean> beans = new ArrayList<>();
		PlanSummaryDetailBean bean = null;
		// Each pass yields one city; an empty table produces an empty list, not null.
		while (cursor.moveToNext()) {
			bean = new PlanSummaryDetailBean();
			// Columns are read by position in projection order: 0 is City, 1 the maximum issue
			// type, 2 to 5 the four sums.
			bean.setCity(cursor.getString(0));
			// getInt turns each aggregate into a whole number and the empty-string prefix makes it
			// text again for the bean, so a summed count of 7 arrives as "7".
			bean.setIssueType("" + cursor.getInt(1));
			bean.setQuescount("" + cursor.getInt(2));
			bean.setChengshi("" + cursor.getInt(3));
			bean.setXiancheng("" + cursor.getInt(4));
			bean.setNongcun("" + cursor.getInt(5));
			beans.add(bean);			
		}
		// The cursor is closed before the database so it is not left pointing at a closed handle.
		cursor.close();
		db.close();
		return beans;
	}
	
	/**
	 * 删除计划概要列表
	 */
	public void planSummaryDelete() {

		SQLiteDatabase db = helper.getWritableDatabase();

		// With no where clause every row of the summary table goes; calling this before
		// planSummaryInsert replaces the whole summary instead of adding to it.
		db.delete(DBHelper.TABLE_PLAN_SUMMARY, null, null);		
		db.close();
	}
	
	/**
	 * 插入测试项列表
	 * @param info
	 * @return
	 */
	public boolean resultInsert(ResultBean info) {

		boolean result = true;

		SQLiteDatabase db = helper.getWritableDatabase();
		
		// Records one test entry per call; resultQueryByEnbCell reads these rows back by the same
		// enodebId and cellId.
		String sql = "insert into " + DBHelper.TABLE_TEST
				+ "(enodebId, cellId, type,time) "
				+ "values (?, ?, ?, ?)";
		// All four values are stored as text, so later lookups must pass the ids in exactly the
		// text form written here, for example "123" and not "0123".
		Object[] args = new Object[] { "" + info.getEnodebId(),
				"" + info.getCellId(), "" + info.getType(),
				"" + info.getTime() };
		Log.e("sql", sql);
		try {
			db.execSQL(sql, args);
		} catch (SQLException e) {
			Log.e("err", "insert failed");
			result = false;
		} finally {
			db.close();
		}
		return result;

	}

	/**
	 * 插入网优测试
	 * @param info
	 * @return
	 */
	public boolean netWorkInsert(NetWorkBean info) {

		boolean result = true;

		SQLiteDatabase db = helper.getWritableDatabase();
		// Holds one network check per call. Nothing here replaces an earlier row for the same
		// enbId; netWorkDelete removes them, and netWorkQueryByEnb keeps whichever matching row
		// the cursor yields last.
		String sql = "insert into "
				+ DBHelper.TABLE_NETWORK
				+ "(enbId, test1, test2, test3, test4, comment, pass, result,phoneNum) "
				+ "values (?, ?, ?, ?, ?, ?, ?, ?, ?)";
		// Nine values in column order, including the comment, pass and result fields, each bound
		// as text.
		Object[] args = new Object[] { "" + info.getEnbId(),
				"" + info.getTest1(), "" + info.getTest2(),
				"" + info.getTest3(), "" + info.getTest4(),
				"" + info.getComment(), "" + info.getPass(),
				"" + info.getResult(), "" + info.getPhoneNum() };
		Log.e("sql", sql);
		try {
			// Only an SQLException is turned into false; the row is either fully written or not
			// written at all.
			db.execSQL(sql, args);
		} catch (SQLException e) {
			Log.e("err", "insert failed");
			result = false;
		} finally {
			db.close();
		}
		return result;

	}

	/**
	 * 插入4G功能
	 * @param info
	 * @return
	 */
	public boolean functionInsert(FunctionBean info) {

		boolean result = true;

		SQLiteDatabase db = helper.getWritableDatabase();
		
		// Sixty-two columns: the enbId and cellId keys, thirty plan columns, twenty-eight measured
		// columns (the measured block has no enb or cell id of its own), then cellName and picUrl.
		// The placeholders come in six rows of ten plus two to match.
		String sql = "insert into " + DBHelper.TABLE_FUNCTION
				+ "(enbId, cellId, planLongitude, planLatitude, planTAC, planCarrierConfiguration, planEnbId, planCellId, planPCI, planBand, planFrequency, planBandwidth, planSequence, planRatio, planSpecialRatio, planRsPower, planPDCCH, planPA, planPB, planVOLTE, planSRVCC, planA2, planB2, planHeight, planAzimuth, planDowntilt, planEDowntilt, planMDowntilt, planVHalfPower, planHHalfPower, planComplany, planModel, realLongitude, realLatitude, realPCI, realTAC, realCarrierConfiguration, realBand, realFrequency, realBandwidth, realSequence, realRatio, realSpecialRatio, realRsPower, realPDCCH, realPA, realPB, realVOLTE, realSRVCC, realA2, realB2, realHeight, realAzimuth, realDowntilt, realEDowntilt, realMDowntilt, realVHalfPower, realHHalfPower, realComplany, realModel,cellName,picUrl) "
				+ "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
				+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
				+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
				+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
				+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
				+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
				+ "?, ?)";
		// The order must follow the column list exactly; swapping two getters here silently stores
		// each value under the other's column, and the query below would read them back swapped.
		Object[] args = new Object[] { "" + info.getEnbId(),
				"" + info.getCellId(), "" + info.getPlanLongitude(),
				"" + info.getPlanLatitude(), "" + info.getPlanTAC(),
				"" + info.getPlanCarrierConfiguration(),
				"" + info.getPlanEnbId(), "" + info.getPlanCellId(),
				"" + info.getPlanPCI(), "" + info.getPlanBand(),
				"" + info.getPlanFrequency(),
				"" + info.getPlanBandwidth(),
				"" + info.getPlanSequence(),
				"" + info.getPlanRatio(),
				"" + info.getPlanSpecialRatio(),
				"" + info.getPlanRsPower(),
				"" + info.getPlanPDCCH(),
				"" + info.getPlanPA(), "" + info.getPlanPB(),
				"" + info.getPlanVOLTE(),
				"" + info.getPlanSRVCC(), "" + info.getPlanA2(),
				"" + info.getPlanB2(),
				"" + info.getPlanHeight(),
				"" + info.getPlanAzimuth(), "" + info.getPlanDowntilt(),
				"" + info.getPlanEDowntilt(),
				"" + info.getPlanMDowntilt(),
				"" + info.getPlanVHalfPower(),
				"" + info.getPlanHHalfPower(),
				"" + info.getPlanComplany(),
				"" + info.getPlanModel(),
				"" + info.getRealLongitude(),
				"" + info.getRealLatitude(), "" + info.getRealPCI(),
				"" + info.getRealTAC(),
				"" + info.getRealCarrierConfiguration(),
				"" + info.getRealBand(),
				"" + info.getRealFrequency(),
				"" + info.getRealBandwidth(),
				"" + info.getRealSequence(),
				"" + info.getRealRatio(),
				"" + info.getRealSpecialRatio(),
				"" + info.getRealRsPower(),
				"" + info.getRealPDCCH(),
				"" + info.getRealPA(), "" + info.getRealPB(),
				"" + info.getRealVOLTE(),
				"" + info.getRealSRVCC(), "" + info.getRealA2(),
				"" + info.getRealB2(),
				"" + info.getRealHeight(),
				"" + info.getRealAzimuth(),
				"" + info.getRealDowntilt(),
				"" + info.getRealEDowntilt(),
				"" + info.getRealMDowntilt(),
				"" + info.getRealVHalfPower(),
				"" + info.getRealHHalfPower(),
				"" + info.getRealComplany(),
				"" + info.getRealModel(), "" + info.getCellName(),
				"" + info.getPicUrl() };
		Log.e("sql", sql);
		try {
			// One statement writes the whole record, so a failure leaves no partial row behind.
			db.execSQL(sql, args);
		} catch (SQLException e) {
			Log.e("err", "insert failed");
			result = false;
		} finally {
			db.close();
		}
		return result;

	}

	/**
	 * 根据enodb和cell查询4G功能
	 * 
	 * @return
	 */
	public FunctionBean functionQueryByEnbCell(String enbId, String cellId) {
		SQLiteDatabase db = helper.getReadableDatabase();
		// A null projection fetches every column, so the name lookups below work for any column
		// the table has; a name the table lacks yields index -1 and the read fails.
		Cursor cursor = db.query(DBHelper.TABLE_FUNCTION, null,
				"enbId=? and cellId=?", new String[] { enbId, cellId }, null,
				null, null);

		// Created before the loop and filled in place. With several matching rows the last one the
		// cursor yields wins; with none the caller gets a bean whose setters were never called,
		// without even enbId and cellId.
		FunctionBean bean = new FunctionBean();
		while (cursor.moveToNext()) {
			// The keys come from the arguments rather than from the row, so they keep the caller's
			// exact text.
			bean.setEnbId(enbId);
			bean.setCellId(cellId);
			// Coordinates are read as doubles although they were bound as text; SQLite converts a
			// numeric string on read, so "113.25" comes back as 113.25, and non-numeric text comes
			// back as 0.
			bean.setPlanLongitude(cursor.getDouble(cursor
					.getColumnIndex("planLongitude")));
			bean.setPlanLatitude(cursor.getDouble(cursor
					.getColumnIndex("planLatitude")));
			// Apart from the four coordinates, every plan and measured value is read back as a
			// string, matching how it was written.
			bean.setPlanTAC(cursor.getString(cursor.getColumnIndex("planTAC")));
			bean.setPlanCarrierConfiguration(cursor.getString(cursor
					.getColumnIndex("planCarrierConfiguration")));
			bean.setPlanEnbId(cursor.getString(cursor.getColumnIndex("planEnbId")));
			bean.setPlanCellId(cursor.getString(cursor.getColumnIndex("planCellId")));
			bean.setPlanPCI(cursor.getString(cursor.getColumnIndex("planPCI")));
			bean.setPlanBand(cursor.getString(cursor.getColumnIndex("planBand")));
			bean.setPlanFrequency(cursor.getString(cursor
					.getColumnIndex("planFrequency")));
			bean.setPlanBandwidth(cursor.getString(cursor
					.getColumnIndex("planBandwidth")));
			bean.setPlanSequence(cursor.getString(cursor
					.getColumnIndex("planSequence")));
			bean.setPlanRatio(cursor.getString(cursor.getColumnIndex("planRatio")));
			bean.setPlanSpecialRatio(cursor.getString(cursor
					.getColumnIndex("planSpecialRatio")));
			bean.setPlanRsPower(cursor.getString(cursor
					.getColumnIndex("planRsPower")));
			bean.setPlanPDCCH(cursor.getString(cursor.getColumnIndex("planPDCCH")));
			bean.setPlanPA(cursor.getString(cursor.getColumnIndex("planPA")));
			bean.setPlanPB(cursor.getString(cursor.getColumnIndex("planPB")));
			bean.setPlanVOLTE(cursor.getString(cursor.getColumnIndex("planVOLTE")));
			bean.setPlanSRVCC(cursor.getString(cursor
					.getColumnIndex("planSRVCC")));
			bean.setPlanA2(cursor.getString(cursor.getColumnIndex("planA2")));
			bean.setPlanB2(cursor.getString(cursor.getColumnIndex("planB2")));
			bean.setPlanHeight(cursor.getString(cursor
					.getColumnIndex("planHeight")));
			bean.setPlanAzimuth(cursor.getString(cursor
					.getColumnIndex("planAzimuth")));
			bean.setPlanDowntilt(cursor.getString(cursor
					.getColumnIndex("planDowntilt")));
			bean.setPlanEDowntilt(cursor.getString(cursor
					.getColumnIndex("planEDowntilt")));
			bean.setPlanMDowntilt(cursor.getString(cursor
					.getColumnIndex("planMDowntilt")));
			bean.setPlanVHalfPower(cursor.getString(cursor
					.getColumnIndex("planVHalfPower")));
			bean.setPlanHHalfPower(cursor.getString(cursor
					.getColumnIndex("planHHalfPower")));
			bean.setPlanComplany(cursor.getString(cursor
					.getColumnIndex("planComplany")));
			bean.setPlanModel(cursor.getString(cursor.getColumnIndex("planModel")));
			// The measured coordinates take the same text-to-double conversion as the planned ones
			// above.
			bean.setRealLongitude(cursor.getDouble(cursor
					.getColumnIndex("realLongitude")));
			bean.setRealLatitude(cursor.getDouble(cursor
					.getColumnIndex("realLatitude")));
			bean.setRealPCI(cursor.getString(cursor.getColumnIndex("realPCI")));
			bean.setRealTAC(cursor.getString(cursor.getColumnIndex("realTAC")));
			bean.setRealCarrierConfiguration(cursor.getString(cursor
					.getColumnIndex("realCarrierConfiguration")));
			bean.setRealBand(cursor.getString(cursor.getColumnIndex("realBand")));
			bean.setRealFrequency(cursor.getString(cursor
					.getColumnIndex("realFrequency")));
			bean.setRealBandwidth(cursor.getString(cursor
					.getColumnIndex("realBandwidth")));
			bean.setRealSequence(cursor.getString(cursor
					.getColumnIndex("realSequence")));
			bean.setRealRatio(cursor.getString(cursor.getColumnIndex("realRatio")));
			bean.setRealSpecialRatio(cursor.getString(cursor
					.getColumnIndex("realSpecialRatio")));
			bean.setRealRsPower(cursor.getString(cursor
					.getColumnIndex("realRsPower")));
			bean.setRealPDCCH(cursor.getString(cursor.getColumnIndex("realPDCCH")));
			bean.setRealPA(cursor.getString(cursor.getColumnIndex("realPA")));
			bean.setRealPB(cursor.getString(cursor.getColumnIndex("realPB")));
			bean.setRealVOLTE(cursor.getString(cursor
					.getColumnIndex("realVOLTE")));
			bean.setRealSRVCC(cursor.getString(cursor
					.getColumnIndex("realSRVCC")));
			bean.setRealA2(cursor.getString(cursor.getColumnIndex("realA2")));
			bean.setRealB2(cursor.getString(cursor.getColumnIndex("realB2")));
			bean.setRealHeight(cursor.getString(cursor
					.getColumnIndex("realHeight")));
			bean.setRealAzimuth(cursor.getString(cursor
					.getColumnIndex("realAzimuth")));
			bean.setRealDowntilt(cursor.getString(cursor
					.getColumnIndex("realDowntilt")));
			bean.setRealEDowntilt(cursor.getString(cursor
					.getColumnIndex("realEDowntilt")));
			bean.setRealMDowntilt(cursor.getString(cursor
					.getColumnIndex("realMDowntilt")));
			bean.setRealVHalfPower(cursor.getString(cursor
					.getColumnIndex("realVHalfPower")));
			bean.setRealHHalfPower(cursor.getString(cursor
					.getColumnIndex("realHHalfPower")));
			bean.setRealComplany(cursor.getString(cursor
					.getColumnIndex("realComplany")));
			bean.setRealModel(cursor.getString(cursor.getColumnIndex("realModel")));
			// picUrl and cellName are the last two columns functionInsert writes, read here in the
			// opposite order; order does not matter because lookups are by name.
			bean.setPicUrl(cursor.getString(cursor.getColumnIndex("picUrl")));
			bean.setCellName(cursor.getString(cursor.getColumnIndex("cellName")));
		}
		// Cursor first, then database, as in every query here.
		cursor.close();
		db.close();
		return bean;
	}
	
	/**
	 * 根据enodb查询网优测试
	 * 
	 * @return
	 */
	public NetWorkBean netWorkQueryByEnb(String enbid) {
		SQLiteDatabase db = helper.getReadableDatabase();
		
		NetWorkBean bean = new NetWorkBean();
		// SQLite compares column names without regard to case, so enbid here matches the enbId
		// column that netWorkInsert writes.
		Cursor cursor = db.query(DBHelper.TABLE_NETWORK, null, "enbid=?",
				new String[] { enbid }, null, null, null);
		// One bean is overwritten for each row, so only the last matching row survives; with no
		// match the bean comes back with no setter called.
		while (cursor.moveToNext()) {
			bean.setEnbId(cursor.getString(cursor.getColumnIndex("enbId")));
			bean.setTest1(cursor.getString(cursor.getColumnIndex("test1")));
			bean.setTest2(cursor.getString(cursor.getColumnIndex("test2")));
			bean.setTest3(cursor.getString(cursor.getColumnIndex("test3")));
			bean.setTest4(cursor.getString(cursor.getColumnIndex("test4")));
			bean.setComment(cursor.getString(cursor.getColumnIndex("comment")));
			// The pass and result fields come back as the same text that netWorkInsert stored.
			bean.setPass(cursor.getString(cursor.getColumnIndex("pass")));		
			bean.setResult(cursor.getString(cursor.getColumnIndex("result")));
			bean.setPhoneNum(cursor.getString(cursor.getColumnIndex("phoneNum")));
		}
		cursor.close();
		db.close();
		return bean;
	}
	
	
	/**
	 * 根据enodb删除网优测试
	 * 
	 */
	public void netWorkDelete(String enbid) {
		SQLiteDatabase db = helper.getWritableDatabase();

		// Removes every network row for that enb, not just the latest one.
		db.delete(DBHelper.TABLE_NETWORK, "enbid=?", new String[] { enbid });
		
		db.close();
	}


	
	/**
	 * 插入dt测试结果
	 * @param bean
	 * @return
	 */
	public boolean dtResultInsert(DTResultBean bean) {
		boolean result = true;

		SQLiteDatabase db = helper.getWritableDatabase();

		// Twenty-five columns: three picture fields, the cell and enb keys, the surrounding
		// picture, the green, yellow and red counts with their P text for RSRP and then for SINR,
		// then the standard, cellName and result fields.
		String sql = "insert into " + DBHelper.TABLE_DT_RESULT
				+ "(rsrpPic, sinrPic, pciPic, cellid,"
				+ " enbid, aroundPic, rsrpGreen," + " rsrpYellow, rsrpRed,"
				+ " rsrpGreenP, rsrpYellowP, rsrpRedP,"
				+ " sinrGreen, sinrYellow, sinrRed, sinrGreenP, sinrYellowP, sinrRedP,"
				+ " standardOne, standardOneSuccess, standardTwo,cellName,standardThree,result,standardTwoSuccess) "
				+ "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
				+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
				+ "?, ?, ?, ?, ?)";
		// The array ends with standardTwo, cellName, standardThree, result and standardTwoSuccess
		// to match the tail of the column list; adding a field means editing both lists at the
		// same position.
		Object[] args = new Object[] { "" + bean.getRsrpPic(),
				"" + bean.getSinrPic(), "" + bean.getPciPic(),
				"" + bean.getCellid(), "" + bean.getEnbid(),
				"" + bean.getAroundPic(), "" + bean.getRsrpGreen(),
				"" + bean.getRsrpYellow(), "" + bean.getRsrpRed(),
				"" + bean.getRsrpGreenP(), "" + bean.getRsrpYellowP(),
				"" + bean.getRsrpRedP(), "" + bean.getSinrGreen(),
				"" + bean.getSinrYellow(),
				"" + bean.getSinrRed(), "" + bean.getSinrGreenP(),
				"" + bean.getSinrYellowP(),
				"" + bean.getSinrRedP(), "" + bean.getStandardOne(),
				"" + bean.getStandardOneSuccess(), "" + bean.getStandardTwo(), "" + bean.getCellName(), "" + bean.getStandardThree(), "" + bean.getResult(), "" + bean.getStandardTwoSuccess() };
		Log.e("sql", sql);
		try {
			// One row per call; dtResultQueryByEnbCell later reads it back by enbid and cellid.
			db.execSQL(sql, args);
		} catch (SQLException e) {
			Log.e("err", "insert failed");
			result = false;
		} finally {
			db.close();

		}
		return result;
	}
	
	/**
	 * 插入问题处理结果
	 * @return
	 */
	public boolean issueResultInsert(IssueBean bean) {
		boolean result = true;

		SQLiteDatabase db = helper.getWritableDatabase();

		// Ten columns keyed by enbId and cellId; issueQueryByEnbCell and issueResultDelete use the
		// same pair of keys.
		String sql = "insert into " + DBHelper.TABLE_ISSUE
				+ "(issueType, issueTypeName, issue," + " scheme,"
				+ " deadline, special1," + " special2, dutyPerson,"
				+ " enbId, cellId) "
				+ "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		// issueType is bound as text here, and issueQueryByEnbCell reads it back as an int.
		Object[] args = new Object[] { "" + bean.getIssueType(),
				"" + bean.getIssueTypeName(), "" + bean.getIssue(),
				"" + bean.getScheme(), "" + bean.getDeadline(),
				"" + bean.getSpecial1(), "" + bean.getSpecial2(),
				"" + bean.getDutyPerson(), "" + bean.getEnbId(),
				"" + bean.getCellId() };
		Log.e("sql", sql);
		try {
			db.execSQL(sql, args);
		} catch (SQLException e) {
			Log.e("err", "insert failed");
			result = false;
		} finally {
			db.close();
		}
		return result;
	}
	
	/**
	 * 删除改善措施列表
	 * 
	 */
	public void issueResultDelete(String enodebId, String cellId) {
		SQLiteDatabase db = helper.getWritableDatabase();

		// Clears the whole issue list for one cell, so a caller can rewrite the list by deleting
		// it and then inserting each item again.
		db.delete(DBHelper.TABLE_ISSUE, "enbId=? and cellId=?", new String[] {
				enodebId, cellId });

		db.close();
	}
	
	/**
	 * 根据enodeb和cellid查询改善措施列表
	 * 
	 * @return
	 */
	public List<IssueBean> issueQueryByEnbCell(String enodebId, String cellId) {
		SQLiteDatabase db = helper.getReadableDatabase();
		List<IssueBean> list = new ArrayList<>();
		// Null projection brings every column; only the named ones below are used.
		Cursor cursor = db.query(DBHelper.TABLE_ISSUE, null,
				"enbId=? and cellId=?", new String[] { enodebId, cellId },
				null, null, null);

		// A new bean is made for each row, so every matching issue is returned; an empty list
		// means the cell has none.
		while (cursor.moveToNext()) {
			IssueBean bean1 = new IssueBean();
			// issueType was bound as text; SQLite converts a numeric string on read, so "3"
			// becomes 3 and non-numeric text becomes 0.
			bean1.setIssueType(cursor.getInt(cursor.getColumnIndex("issueType")));
			bean1.setIssueTypeName(cursor.getString(cursor.getColumnIndex("issueTypeName")));
			bean1.setIssue(cursor.getString(cursor.getColumnIndex("issue")));
			bean1.setScheme(cursor.getString(cursor.getColumnIndex("scheme")));
			bean1.setDeadline(cursor.getString(cursor.getColumnIndex("deadline")));
			bean1.setSpecial1(cursor.getString(cursor.getColumnIndex("special1")));
			bean1.setSpecial2(cursor.getString(cursor.getColumnIndex("special2")));
			bean1.setDutyPerson(cursor.getString(cursor.getColumnIndex("dutyPerson")));
			// The keys come from the arguments, not from the row, so they match the caller's text
			// exactly.
			bean1.setEnbId(enodebId);
			bean1.setCellId(cellId);
			list.add(bean1);
		}
		cursor.close();
		db.close();
		return list;
	}
	
	/**
	 * 根据enodeb和cellid查询测试列表
	 * 
	 * @return
	 */
	public List<ResultBean> resultQueryByEnbCell(String enodebId, String cellId) {
		SQLiteDatabase db = helper.getReadableDatabase();
		List<ResultBean> list = new ArrayList<>();
		// This table names its key column enodebId, unlike the enbId used by the issue and
		// function tables.
		Cursor cursor = db.query(DBHelper.TABLE_TEST, null,
				"enodebId=? and cellId=?", new String[] { enodebId, cellId },
				null, null, null);

		// Each row becomes its own bean; only time and type come from the row, and the ids are
		// copied from the arguments.
		while (cursor.moveToNext()) {
			ResultBean bean = new ResultBean();
			bean.setTime(cursor.getString(cursor.getColumnIndex("time")));
			bean.setType(cursor.getString(cursor.getColumnIndex("type")));		
			bean.setEnodebId(enodebId);
			bean.setCellId(cellId);			
			list.add(bean);
		}
		cursor.close();
		db.close();
		return list;
	}
	
	/**
	 * 根据enodeb和cellid查询dt测试结果
	 * @return
	 */
	public DTResultBean dtResultQueryByEnbCell(String enbid, String cellid) {
		SQLiteDatabase db = helper.getReadableDatabase();
		// Filled in place across the loop, so the last matching row wins; with no match the bean
		// is returned with no setter called.
		DTResultBean bean = new DTResultBean();
		Cursor cursor = db.query(DBHelper.TABLE_DT_RESULT, null, "enbid=? and cellid=?",
				new String[] { enbid, cellid }, null, null, null);
		// Every column is read by name, so the read order need not follow the insert order.
		while (cursor.moveToNext()) {
			bean.setRsrpPic(cursor.getString(cursor.getColumnIndex("rsrpPic")));
			bean.setSinrPic(cursor.getString(cursor.getColumnIndex("sinrPic")));
			bean.setPciPic(cursor.getString(cursor.getColumnIndex("pciPic")));
			bean.setCellid(cursor.getString(cursor.getColumnIndex("cellid")));
			bean.setEnbid(cursor.getString(cursor.getColumnIndex("enbid")));
			bean.setAroundPic(cursor.getString(cursor.getColumnIndex("aroundPic")));
			// The colour counts are read as ints while their P companions stay text, matching the
			// setter types.
			bean.setRsrpGreen(cursor.getInt(cursor.getColumnIndex("rsrpGreen")));
			bean.setRsrpYellow(cursor.getInt(cursor.getColumnIndex("rsrpYellow")));
			bean.setRsrpRed(cursor.getInt(cursor.getColumnIndex("rsrpRed")));
			bean.setRsrpGreenP(cursor.getString(cursor.getColumnIndex("rsrpGreenP")));
			bean.setRsrpYellowP(cursor.getString(cursor.getColumnIndex("rsrpYellowP")));
			bean.setRsrpRedP(cursor.getString(cursor.getColumnIndex("rsrpRedP")));
			bean.setSinrGreen(cursor.getInt(cursor.getColumnIndex("sinrGreen")));
			bean.setSinrYellow(cursor.getInt(cursor.getColumnIndex("sinrYellow")));
			bean.setSinrRed(cursor.getInt(cursor.getColumnIndex("sinrRed")));
			bean.setSinrGreenP(cursor.getString(cursor.getColumnIndex("sinrGreenP")));
			bean.setSinrYellowP(cursor.getString(cursor.getColumnIndex("sinrYellowP")));
			bean.setSinrRedP(cursor.getString(cursor.getColumnIndex("sinrRedP")));
			bean.setStandardOne(cursor.getString(cursor.getColumnIndex("standardOne")));
			bean.setStandardOneSuccess(cursor.getString(cursor.getColumnIndex("standardOneSuccess")));
			bean.setStandardTwo(cursor.getString(cursor.getColumnIndex("standardTwo")));
			bean.setStandardTwoSuccess(cursor.getString(cursor.getColumnIndex("standardTwoSuccess")));
			bean.setCellName(cursor.getString(cursor.getColumnIndex("cellName")));
			bean.setResult(cursor.getString(cursor.getColumnIndex("result")));
			bean.setStandardThree(cursor.getString(cursor.getColumnIndex("standardThree")));
		}
		cursor.close();
		db.close();
		return bean;
	}
	
	/**
	 * 根据enodeb和cellid删除dt测试
	 */
	public void dtResultDelete(String enbid, String cellid) {

		SQLiteDatabase db = helper.getWritableDatabase();

		// Removes every DT result for that cell, whichever building or run it came from.
		db.delete(DBHelper.TABLE_DT_RESULT, "enbid=? and cellid=?",
				new String[] { enbid, cellid });

		db.close();
	}
	
	/**
	 * 根据enbId和cellid删除4G功能列表
	 */
	public void functionDelete(String enbId, String cellId) {
		SQLiteDatabase db = helper.getWritableDatabase();

		// Clears the function record for one cell; functionInsert only adds rows, so this is the
		// way to drop an old record.
		db.delete(DBHelper.TABLE_FUNCTION,
				"enbId=? and cellId=?",
				new String[] { enbId, cellId });

		db.close();
	}
	

	/**
	 * 插入遍历数据
	 * @param info
	 * @return
	 */
	public boolean bianLiInsert(LTEBean info) {
		boolean result = true;

		SQLiteDatabase db = helper.getWritableDatabase();

		// Writes one traversal sample with x and y positions and a download rate. Unlike most
		// inserts here, the statement is not logged.
		String sql = "insert into " + DBHelper.TABLE_BIAN_LI
				+ "(rsrp, rsrq, pci, sinr, cellid, x, y, enbid,downloadRate,time) "
				+ "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		// getCId and getEnodbid fill the cellid and enbid columns; bianLiQueryByPci reads those
		// back as ints and x, y and downloadRate as floats.
		Object[] args = new Object[] { "" + info.getRsrp(), "" + info.getRsrq(),
				"" + info.getPci(), "" + info.getSinr(),
				"" + info.getCId(), "" + info.getX(),
				"" + info.getY(), "" + info.getEnodbid(),
				"" + info.getDownloadRate(), "" + info.getTime() };
		try {
			// A failure here affects only this one sample.
			db.execSQL(sql, args);
		} catch (SQLException e) {
			Log.e("err", "insert failed");
			result = false;
		} finally {
			db.close();

		}
		return result;
	}
	
	/**
	 * 插入VOLTE测试或者ftp测试
	 * @return
	 */
	public boolean testInsert(TestBean bean) {
		boolean result = true;

		SQLiteDatabase db = helper.getWritableDatabase();

		// VoLTE and FTP results share one table and are told apart only by the type column, which
		// testQueryByType, testDelete and testDeleteById all filter on.
		String sql = "insert into " + DBHelper.TABLE_TEST_VOLTE_FTP
				+ "(enodebId,cellId,type,pci,latl,lonl,avgRsrp,maxRsrp,minRsrp,avgSinr,maxSinr,minSinr,avgSpeed,maxSpeed,minSpeed,result,time) "
				+ "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
				+ "?, ?, ?, ?, ?, ?, ?)";
		// getLat and getLon go to the latl and lonl columns; testQueryByType reads those same
		// names back. The three RSRP, three SINR and three speed values follow in average,
		// maximum, minimum order.
		Object[] args = new Object[] { "" + bean.getEnodebId(), "" + bean.getCellId(),
				"" + bean.getType(), "" + bean.getPci(),
				"" + bean.getLat(), "" + bean.getLon(),
				"" + bean.getAvgRsrp(), "" + bean.getMaxRsrp(), "" + bean.getMinRsrp(),
				"" + bean.getAvgSinr(), "" + bean.getMaxSinr(), "" + bean.getMinSinr(),
				"" + bean.getAvgSpeed(), "" + bean.getMaxSpeed(), "" + bean.getMinSpeed(),
				"" + bean.getResult(), "" + bean.getTime() };
		Log.e("sql", sql);
		try {
			// One statement per record, so a failed insert leaves nothing behind.
			db.execSQL(sql, args);
		} catch (SQLException e) {
			Log.e("err", "insert failed");
			result = false;
		} finally {
			db.close();

		}
		return result;
	}
	
	/**
	 * 删除volte或者ftp
	 * @param type
	 */
	public void testDelete(String type) {
		SQLiteDatabase db = helper.getWritableDatabase();

		// Removes every test of that type at once, whichever cell it belongs to.
		db.delete(DBHelper.TABLE_TEST_VOLTE_FTP, "type=?",
				new String[] { type });

		db.close();
	}
	/**
	 * 根据type和id删除单条记录
	 * @param type
	 * @param id
	 */
	public void testDeleteById(String type, int id) {
		SQLiteDatabase db = helper.getWritableDatabase();

		// Both type and id must match; the int id is bound as its decimal text, so 42 becomes
		// "42".
		db.delete(DBHelper.TABLE_TEST_VOLTE_FTP, "type=? and id=?",
				new String[] { type, "" + id });

		db.close();
	}
	
	/**
	 * 保存计划离线的数据
	 * @return
	 */
	public boolean planOfflineInsert(PlanOffline info) {
		boolean result = true;

		SQLiteDatabase db = helper.getWritableDatabase();

		// Twenty-three columns, including four picture and angle pairs and a json field held as
		// text. No id is written; planOfflineQuery reads one back and planOfflineDelete removes by
		// it, so the table supplies that value.
		String sql = "insert into " + DBHelper.TABLE_PLAN_OFFLINE
				+ "(enodebId, cellId, issueType, pci, cellName, latl, lonl, rsrp, sinr, rsrq, tac, issuePlace, city, pic1, angle1, pic2, angle2, pic3, angle3, pic4, angle4, json, time) "
				+ "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
				+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
				+ "?, ?, ?)";
		// Coordinates, signal values and angles are all stored as text and come back as text from
		// planOfflineQuery.
		Object[] args = new Object[] { "" + info.getEnodebId(),
				"" + info.getCellId(), "" + info.getIssueType(),
				"" + info.getPci(), "" + info.getCellName(),
				"" + info.getLatl(), "" + info.getLonl(),
				"" + info.getRsrp(), "" + info.getSinr(),
				"" + info.getRsrq(), "" + info.getTac(),
				"" + info.getIssuePlace(), "" + info.getCity(),
				"" + info.getPic1(), "" + info.getAngle1(),
				"" + info.getPic2(), "" + info.getAngle2(),
				"" + info.getPic3(), "" + info.getAngle3(),
				"" + info.getPic4(), "" + info.getAngle4(),
				"" + info.getJson(), "" + info.getTime() };
		Log.e("sql", sql);
		try {
			// One row per call, and nothing here checks for an earlier row with the same cell.
			db.execSQL(sql, args);
		} catch (SQLException e) {
			Log.e("err", "insert failed");
			result = false;
		} finally {
			db.close();

		}
		return result;
	}
	
	/**
	 * 返回计划离线的数据
	 * @return
	 */
	public ArrayList<PlanOffline> planOfflineQuery() {
		SQLiteDatabase db = helper.getReadableDatabase();
		ArrayList<PlanOffline> list = new ArrayList<>();

		// No filter and no order clause, so every saved row is returned, in whatever order SQLite
		// yields.
		Cursor cursor = db.query(DBHelper.TABLE_PLAN_OFFLINE, null, null, null,
				null, null, null);

		PlanOffline bean;
		while (cursor.moveToNext()) {
			bean = new PlanOffline();			
			// The id read here is the value planOfflineDelete expects, passed back as its text
			// form.
			bean.setId(cursor.getInt(cursor.getColumnIndex("id")));
			bean.setEnodebId(cursor.getString(cursor.getColumnIndex("enodebId")));
			bean.setCellId(cursor.getString(cursor.getColumnIndex("cellId")));
			bean.setIssueType(cursor.getString(cursor.getColumnIndex("issueType")));
			bean.setPci(cursor.getString(cursor.getColumnIndex("pci")));
			bean.setLatl(cursor.getString(cursor.getColumnIndex("latl")));
			bean.setLonl(cursor.getString(cursor.getColumnIndex("lonl")));
			bean.setCellName(cursor.getString(cursor.getColumnIndex("cellName")));
			bean.setRsrp(cursor.getString(cursor.getColumnIndex("rsrp")));
			bean.setSinr(cursor.getString(cursor.getColumnIndex("sinr")));
			bean.setRsrq(cursor.getString(cursor.getColumnIndex("rsrq")));
			bean.setTac(cursor.getString(cursor.getColumnIndex("tac")));
			bean.setIssuePlace(cursor.getString(cursor.getColumnIndex("issuePlace")));
			bean.setCity(cursor.getString(cursor.getColumnIndex("city")));
			bean.setPic1(cursor.getString(cursor.getColumnIndex("pic1")));
			bean.setAngle1(cursor.getString(cursor.getColumnIndex("angle1")));
			bean.setPic2(cursor.getString(cursor.getColumnIndex("pic2")));
			bean.setAngle2(cursor.getString(cursor.getColumnIndex("angle2")));
			bean.setPic3(cursor.getString(cursor.getColumnIndex("pic3")));
			bean.setAngle3(cursor.getString(cursor.getColumnIndex("angle3")));
			bean.setPic4(cursor.getString(cursor.getColumnIndex("pic4")));
			bean.setAngle4(cursor.getString(cursor.getColumnIndex("angle4")));
			// The json value comes back as the exact text stored; nothing here parses it.
			bean.setJson(cursor.getString(cursor.getColumnIndex("json")));
			bean.setTime(cursor.getString(cursor.getColumnIndex("time")));			
			list.add(bean);
		}
		cursor.close();
		db.close();
		return list;
	}
	
	/**
	 * 删除计划离线的行
	 * @param id
	 */
	public void planOfflineDelete(String id) {
		SQLiteDatabase db = helper.getWritableDatabase();

		// Deletes at most the rows carrying that id; an unknown id deletes nothing and reports
		// nothing.
		db.delete(DBHelper.TABLE_PLAN_OFFLINE, "id=?",
				new String[] { id });

		db.close();
	}
	

	
	/**
	 * 根据type查询volte或者ftp测试
	 * @param type
	 * @return
	 */
	public ArrayList<TestBean> testQueryByType(String type) {
		SQLiteDatabase db = helper.getReadableDatabase();
		ArrayList<TestBean> list = new ArrayList<>();
		// Only rows whose type equals the argument are returned; a type never stored gives an
		// empty list.
		Cursor cursor = db.query(DBHelper.TABLE_TEST_VOLTE_FTP, null, "type=?", new String[] { 
				type }, null, null, null);
		TestBean bean = null;
		while (cursor.moveToNext()) {
			bean = new TestBean();
			// The row id is kept so one entry can later go to testDeleteById together with its
			// type.
			bean.setId(cursor.getInt(cursor.getColumnIndex("id")));
			bean.setEnodebId(cursor.getString(cursor.getColumnIndex("enodebId")));
			bean.setCellId(cursor.getString(cursor.getColumnIndex("cellId")));
			bean.setType(cursor.getString(cursor.getColumnIndex("type")));
			bean.setPci(cursor.getString(cursor.getColumnIndex("pci")));
			// The latl and lonl columns fill the bean's lat and lon fields.
			bean.setLat(cursor.getString(cursor.getColumnIndex("latl")));
			bean.setLon(cursor.getString(cursor.getColumnIndex("lonl")));			
			bean.setAvgRsrp(cursor.getString(cursor.getColumnIndex("avgRsrp")));
			bean.setMaxRsrp(cursor.getString(cursor.getColumnIndex("maxRsrp")));
			bean.setMinRsrp(cursor.getString(cursor.getColumnIndex("minRsrp")));
			bean.setAvgSinr(cursor.getString(cursor.getColumnIndex("avgSinr")));
			bean.setMaxSinr(cursor.getString(cursor.getColumnIndex("maxSinr")));
			bean.setMinSinr(cursor.getString(cursor.getColumnIndex("minSinr")));
			bean.setAvgSpeed(cursor.getString(cursor.getColumnIndex("avgSpeed")));
			bean.setMaxSpeed(cursor.getString(cursor.getColumnIndex("maxSpeed")));
			bean.setMinSpeed(cursor.getString(cursor.getColumnIndex("minSpeed")));
			bean.setResult(cursor.getString(cursor.getColumnIndex("result")));
			bean.setTime(cursor.getString(cursor.getColumnIndex("time")));
			list.add(bean);
		}
		cursor.close();
		db.close();
		return list;
	}
	
	/**
	 * 插入遍历结果信息
	 * @return
	 */
	public boolean bianLiResultInsert(BianLiInfoBean info) {

		// No result flag is used here: the catch returns false directly, and the finally block
		// still closes the handle before that value leaves the method.
		SQLiteDatabase db = helper.getWritableDatabase();

		// Ninety-nine columns in this order: building and scene, overall cover and download
		// figures, green, yellow and red counts with totals and P text for RSRP and SINR, the same
		// without a total for download, four picture fields, those count blocks again for Top1,
		// Top2 and Top3, the three per-top cover success counts and rates, coverSuccessNum, then
		// enbId and cellId.
		String sql = "insert into "
				+ DBHelper.TABLE_BIAN_LI_RESULT
				+ "(building, scene, coverRate, coverSuccess, downloadRate, downloadSuccess, rsrpGreenNum, rsrpYellowNum, rsrpRedNum, rsrpTotleNum, rsrpGreenNumP, rsrpYellowNumP, rsrpRedNumP, sinrGreenNum, sinrYellowNum, sinrRedNum, sinrTotleNum, sinrGreenNumP, sinrYellowNumP, sinrRedNumP, downloadGreenNum, downloadYellowNum, downloadRedNum, downloadGreenNumP, downloadYellowNumP, downloadRedNumP, rsrpPic, sinrPic, pciPic, downloadPic, rsrpTop1GreenNum, rsrpTop1YellowNum, rsrpTop1RedNum, rsrpTop1TotleNum, rsrpTop1GreenNumP, rsrpTop1YellowNumP, rsrpTop1RedNumP, sinrTop1GreenNum, sinrTop1YellowNum, sinrTop1RedNum, sinrTop1TotleNum, sinrTop1GreenNumP, sinrTop1YellowNumP, sinrTop1RedNumP, downloadTop1GreenNum, downloadTop1YellowNum, downloadTop1RedNum, downloadTop1GreenNumP, downloadTop1YellowNumP, downloadTop1RedNumP, rsrpTop2GreenNum, rsrpTop2YellowNum, rsrpTop2RedNum, rsrpTop2TotleNum, rsrpTop2GreenNumP, rsrpTop2YellowNumP, rsrpTop2RedNumP, sinrTop2GreenNum, sinrTop2YellowNum, sinrTop2RedNum, sinrTop2TotleNum, sinrTop2GreenNumP, sinrTop2YellowNumP, sinrTop2RedNumP, downloadTop2GreenNum, downloadTop2YellowNum, downloadTop2RedNum, downloadTop2GreenNumP, downloadTop2YellowNumP, downloadTop2RedNumP, rsrpTop3GreenNum, rsrpTop3YellowNum, rsrpTop3RedNum, rsrpTop3TotleNum, rsrpTop3GreenNumP, rsrpTop3YellowNumP, rsrpTop3RedNumP, sinrTop3GreenNum, sinrTop3YellowNum, sinrTop3RedNum, sinrTop3TotleNum, sinrTop3GreenNumP, sinrTop3YellowNumP, sinrTop3RedNumP, downloadTop3GreenNum, downloadTop3YellowNum, downloadTop3RedNum, downloadTop3GreenNumP, downloadTop3YellowNumP, downloadTop3RedNumP, top1CoverSuccessNum, top2CoverSuccessNum, top3CoverSuccessNum, top1CoverRate, top2CoverRate, top3CoverRate,coverSuccessNum,enbId,cellId) "
				+ "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
				+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
				+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
				+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
				+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
				+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
				+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
				+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
				+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
				+ "?, ?, ?, ?, ?, ?, ?, ?, ?)";
		// With ninety-nine positional values this is where a slip is easiest; each getter's
		// position must equal its column's position in the list above.
		Object[] args = new Object[] { "" + info.getBuilding(),
				"" + info.getScene(), "" + info.getCoverRate(),
				"" + info.getCoverSuccess(), "" + info.getDownloadRate(),
				"" + info.getDownloadSuccess(),
				"" + info.getRsrpGreenNum(),
				"" + info.getRsrpYellowNum(), "" + info.getRsrpRedNum(),
				"" + info.getRsrpTotleNum(),
				"" + info.getRsrpGreenNumP(), "" + info.getRsrpYellowNumP(),
				"" + info.getRsrpRedNumP(),
				"" + info.getSinrGreenNum(), "" + info.getSinrYellowNum(),
				"" + info.getSinrRedNum(),
				"" + info.getSinrTotleNum(), "" + info.getSinrGreenNumP(),
				"" + info.getSinrYellowNumP(),
				"" + info.getSinrRedNumP(),
				"" + info.getDownloadGreenNum(),
				"" + info.getDownloadYellowNum(),
				"" + info.getDownloadRedNum(),
				"" + info.getDownloadGreenNumP(),
				"" + info.getDownloadYellowNumP(),
				"" + info.getDownloadRedNumP(),
				"" + info.getRsrpPic(), "" + info.getSinrPic(),
				"" + info.getPciPic(),
				"" + info.getDownloadPic(),
				"" + info.getRsrpTop1GreenNum(),
				"" + info.getRsrpTop1YellowNum(),
				"" + info.getRsrpTop1RedNum(),
				"" + info.getRsrpTop1TotleNum(),
				"" + info.getRsrpTop1GreenNumP(),
				"" + info.getRsrpTop1YellowNumP(),
				"" + info.getRsrpTop1RedNumP(),
				"" + info.getSinrTop1GreenNum(),
				"" + info.getSinrTop1YellowNum(),
				"" + info.getSinrTop1RedNum(),
				"" + info.getSinrTop1TotleNum(),
				"" + info.getSinrTop1GreenNumP(),
				"" + info.getSinrTop1YellowNumP(),
				"" + info.getSinrTop1RedNumP(),
				"" + info.getDownloadTop1GreenNum(),
				"" + info.getDownloadTop1YellowNum(),
				"" + info.getDownloadTop1RedNum(),
				"" + info.getDownloadTop1GreenNumP(),
				"" + info.getDownloadTop1YellowNumP(),
				"" + info.getDownloadTop1RedNumP(),
				"" + info.getRsrpTop2GreenNum(),
				"" + info.getRsrpTop2YellowNum(),
				"" + info.getRsrpTop2RedNum(),
				"" + info.getRsrpTop2TotleNum(),
				"" + info.getRsrpTop2GreenNumP(),
				"" + info.getRsrpTop2YellowNumP(),
				"" + info.getRsrpTop2RedNumP(),
				"" + info.getSinrTop2GreenNum(),
				"" + info.getSinrTop2YellowNum(),
				"" + info.getSinrTop2RedNum(),
				"" + info.getSinrTop2TotleNum(),
				"" + info.getSinrTop2GreenNumP(),
				"" + info.getSinrTop2YellowNumP(),
				"" + info.getSinrTop2RedNumP(),
				"" + info.getDownloadTop2GreenNum(),
				"" + info.getDownloadTop2YellowNum(),
				"" + info.getDownloadTop2RedNum(),
				"" + info.getDownloadTop2GreenNumP(),
				"" + info.getDownloadTop2YellowNumP(),
				"" + info.getDownloadTop2RedNumP(),
				"" + info.getRsrpTop3GreenNum(),
				"" + info.getRsrpTop3YellowNum(),
				"" + info.getRsrpTop3RedNum(),
				"" + info.getRsrpTop3TotleNum(),
				"" + info.getRsrpTop3GreenNumP(),
				"" + info.getRsrpTop3YellowNumP(),
				"" + info.getRsrpTop3RedNumP(),
				"" + info.getSinrTop3GreenNum(),
				"" + info.getSinrTop3YellowNum(),
				"" + info.getSinrTop3RedNum(),
				"" + info.getSinrTop3TotleNum(),
				"" + info.getSinrTop3GreenNumP(),
				"" + info.getSinrTop3YellowNumP(),
				"" + info.getSinrTop3RedNumP(),
				"" + info.getDownloadTop3GreenNum(),
				"" + info.getDownloadTop3YellowNum(),
				"" + info.getDownloadTop3RedNum(),
				"" + info.getDownloadTop3GreenNumP(),
				"" + info.getDownloadTop3YellowNumP(),
				"" + info.getDownloadTop3RedNumP(),
				"" + info.getTop1CoverSuccessNum(),
				"" + info.getTop2CoverSuccessNum(),
				"" + info.getTop3CoverSuccessNum(),
				"" + info.getTop1CoverRate(),
				"" + info.getTop2CoverRate(), "" + info.getTop3CoverRate(),
				"" + info.getCoverSuccessNum(),
				"" + info.getEnbId(), "" + info.getCellId() };
		try {
			// The statement is not logged here, only the failure message.
			db.execSQL(sql, args);
		} catch (SQLException e) {
			Log.e("err", "insert failed");
			return false;
		} finally {
			db.close();
		}
		return true;
	}
	
	/**
	 * 根据enodeb和cell查询遍历结果信息
	 * @return
	 */
	public List<BianLiInfoBean> bianLiResultQueryByEnbCell(String enbId, String cell) {
		SQLiteDatabase db = helper.getReadableDatabase();

		List<BianLiInfoBean> list = new ArrayList<>();
		// Returns every stored traversal result for that cell, one bean per row.
		Cursor cursor = db.query(DBHelper.TABLE_BIAN_LI_RESULT, null,
				"enbId=? and cellId=?", new String[] { enbId, cell }, null,
				null, null);

		// A new bean per row, so several buildings or scenes for the same cell each come back
		// separately.
		while (cursor.moveToNext()) {
			BianLiInfoBean bean = new BianLiInfoBean();
			bean.setBuilding(cursor.getString(cursor.getColumnIndex("building")));
			bean.setScene(cursor.getString(cursor.getColumnIndex("scene")));	
			bean.setCoverRate(cursor.getString(cursor.getColumnIndex("coverRate")));
			bean.setCoverSuccess(cursor.getString(cursor.getColumnIndex("coverSuccess")));
			bean.setDownloadRate(cursor.getString(cursor.getColumnIndex("downloadRate")));
			bean.setDownloadSuccess(cursor.getString(cursor.getColumnIndex("downloadSuccess")));
			// Counts and totals are read as ints; the P fields, rates and success values stay
			// text.
			bean.setRsrpGreenNum(cursor.getInt(cursor.getColumnIndex("rsrpGreenNum")));
			bean.setRsrpYellowNum(cursor.getInt(cursor.getColumnIndex("rsrpYellowNum")));
			bean.setRsrpRedNum(cursor.getInt(cursor.getColumnIndex("rsrpRedNum")));
			bean.setRsrpTotleNum(cursor.getInt(cursor.getColumnIndex("rsrpTotleNum")));
			bean.setRsrpGreenNumP(cursor.getString(cursor.getColumnIndex("rsrpGreenNumP")));
			bean.setRsrpYellowNumP(cursor.getString(cursor.getColumnIndex("rsrpYellowNumP")));
			bean.setRsrpRedNumP(cursor.getString(cursor.getColumnIndex("rsrpRedNumP")));
			bean.setSinrGreenNum(cursor.getInt(cursor.getColumnIndex("sinrGreenNum")));
			bean.setSinrYellowNum(cursor.getInt(cursor.getColumnIndex("sinrYellowNum")));
			bean.setSinrRedNum(cursor.getInt(cursor.getColumnIndex("sinrRedNum")));
			bean.setSinrTotleNum(cursor.getInt(cursor.getColumnIndex("sinrTotleNum")));
			bean.setSinrGreenNumP(cursor.getString(cursor.getColumnIndex("sinrGreenNumP")));
			bean.setSinrYellowNumP(cursor.getString(cursor.getColumnIndex("sinrYellowNumP")));
			bean.setSinrRedNumP(cursor.getString(cursor.getColumnIndex("sinrRedNumP")));
			bean.setDownloadGreenNum(cursor.getInt(cursor.getColumnIndex("downloadGreenNum")));			
			bean.setDownloadYellowNum(cursor.getInt(cursor.getColumnIndex("downloadYellowNum")));
			bean.setDownloadRedNum(cursor.getInt(cursor.getColumnIndex("downloadRedNum")));
			bean.setDownloadGreenNumP(cursor.getString(cursor.getColumnIndex("downloadGreenNumP")));
			bean.setDownloadYellowNumP(cursor.getString(cursor.getColumnIndex("downloadYellowNumP")));
			bean.setDownloadRedNumP(cursor.getString(cursor.getColumnIndex("downloadRedNumP")));
			bean.setRsrpPic(cursor.getString(cursor.getColumnIndex("rsrpPic")));
			bean.setSinrPic(cursor.getString(cursor.getColumnIndex("sinrPic")));
			bean.setPciPic(cursor.getString(cursor.getColumnIndex("pciPic")));
			bean.setDownloadPic(cursor.getString(cursor.getColumnIndex("downloadPic")));
			bean.setRsrpTop1GreenNum(cursor.getInt(cursor.getColumnIndex("rsrpTop1GreenNum")));
			bean.setRsrpTop1YellowNum(cursor.getInt(cursor.getColumnIndex("rsrpTop1YellowNum")));
			bean.setRsrpTop1RedNum(cursor.getInt(cursor.getColumnIndex("rsrpTop1RedNum")));
			bean.setRsrpTop1TotleNum(cursor.getInt(cursor.getColumnIndex("rsrpTop1TotleNum")));
			bean.setRsrpTop1GreenNumP(cursor.getString(cursor.getColumnIndex("rsrpTop1GreenNumP")));
			bean.setRsrpTop1YellowNumP(cursor.getString(cursor.getColumnIndex("rsrpTop1YellowNumP")));
			bean.setRsrpTop1RedNumP(cursor.getString(cursor.getColumnIndex("rsrpTop1RedNumP")));
			bean.setSinrTop1GreenNum(cursor.getInt(cursor.getColumnIndex("sinrTop1GreenNum")));			
			bean.setSinrTop1YellowNum(cursor.getInt(cursor.getColumnIndex("sinrTop1YellowNum")));
			bean.setSinrTop1RedNum(cursor.getInt(cursor.getColumnIndex("sinrTop1RedNum")));
			bean.setSinrTop1TotleNum(cursor.getInt(cursor.getColumnIndex("sinrTop1TotleNum")));
			bean.setSinrTop1GreenNumP(cursor.getString(cursor.getColumnIndex("sinrTop1GreenNumP")));
			bean.setSinrTop1YellowNumP(cursor.getString(cursor.getColumnIndex("sinrTop1YellowNumP")));
			bean.setSinrTop1RedNumP(cursor.getString(cursor.getColumnIndex("sinrTop1RedNumP")));
			bean.setDownloadTop1GreenNum(cursor.getInt(cursor.getColumnIndex("downloadTop1GreenNum")));
			bean.setDownloadTop1YellowNum(cursor.getInt(cursor.getColumnIndex("downloadTop1YellowNum")));
			bean.setDownloadTop1RedNum(cursor.getInt(cursor.getColumnIndex("downloadTop1RedNum")));
			bean.setDownloadTop1GreenNumP(cursor.getString(cursor.getColumnIndex("downloadTop1GreenNumP")));
			bean.setDownloadTop1YellowNumP(cursor.getString(cursor.getColumnIndex("downloadTop1YellowNumP")));
			bean.setDownloadTop1RedNumP(cursor.getString(cursor.getColumnIndex("downloadTop1RedNumP")));
			bean.setRsrpTop2GreenNum(cursor.getInt(cursor.getColumnIndex("rsrpTop2GreenNum")));			
			bean.setRsrpTop2YellowNum(cursor.getInt(cursor.getColumnIndex("rsrpTop2YellowNum")));
			bean.setRsrpTop2RedNum(cursor.getInt(cursor.getColumnIndex("rsrpTop2RedNum")));
			bean.setRsrpTop2TotleNum(cursor.getInt(cursor.getColumnIndex("rsrpTop2TotleNum")));
			bean.setRsrpTop2GreenNumP(cursor.getString(cursor.getColumnIndex("rsrpTop2GreenNumP")));
			bean.setRsrpTop2YellowNumP(cursor.getString(cursor.getColumnIndex("rsrpTop2YellowNumP")));
			bean.setRsrpTop2RedNumP(cursor.getString(cursor.getColumnIndex("rsrpTop2RedNumP")));
			bean.setSinrTop2GreenNum(cursor.getInt(cursor.getColumnIndex("sinrTop2GreenNum")));			
			bean.setSinrTop2YellowNum(cursor.getInt(cursor.getColumnIndex("sinrTop2YellowNum")));
			bean.setSinrTop2RedNum(cursor.getInt(cursor.getColumnIndex("sinrTop2RedNum")));
			bean.setSinrTop2TotleNum(cursor.getInt(cursor.getColumnIndex("sinrTop2TotleNum")));
			bean.setSinrTop2GreenNumP(cursor.getString(cursor.getColumnIndex("sinrTop2GreenNumP")));
			bean.setSinrTop2YellowNumP(cursor.getString(cursor.getColumnIndex("sinrTop2YellowNumP")));
			bean.setSinrTop2RedNumP(cursor.getString(cursor.getColumnIndex("sinrTop2RedNumP")));			
			bean.setDownloadTop2GreenNum(cursor.getInt(cursor.getColumnIndex("downloadTop2GreenNum")));
			bean.setDownloadTop2YellowNum(cursor.getInt(cursor.getColumnIndex("downloadTop2YellowNum")));
			bean.setDownloadTop2RedNum(cursor.getInt(cursor.getColumnIndex("downloadTop2RedNum")));
			bean.setDownloadTop2GreenNumP(cursor.getString(cursor.getColumnIndex("downloadTop2GreenNumP")));
			bean.setDownloadTop2YellowNumP(cursor.getString(cursor.getColumnIndex("downloadTop2YellowNumP")));
			bean.setDownloadTop2RedNumP(cursor.getString(cursor.getColumnIndex("downloadTop2RedNumP")));
			bean.setRsrpTop3GreenNum(cursor.getInt(cursor.getColumnIndex("rsrpTop3GreenNum")));			
			bean.setRsrpTop3YellowNum(cursor.getInt(cursor.getColumnIndex("rsrpTop3YellowNum")));
			bean.setRsrpTop3RedNum(cursor.getInt(cursor.getColumnIndex("rsrpTop3RedNum")));
			bean.setRsrpTop3TotleNum(cursor.getInt(cursor.getColumnIndex("rsrpTop3TotleNum")));
			bean.setRsrpTop3GreenNumP(cursor.getString(cursor.getColumnIndex("rsrpTop3GreenNumP")));			
			bean.setRsrpTop3YellowNumP(cursor.getString(cursor.getColumnIndex("rsrpTop3YellowNumP")));
			bean.setRsrpTop3RedNumP(cursor.getString(cursor.getColumnIndex("rsrpTop3RedNumP")));
			bean.setSinrTop3GreenNum(cursor.getInt(cursor.getColumnIndex("sinrTop3GreenNum")));			
			bean.setSinrTop3YellowNum(cursor.getInt(cursor.getColumnIndex("sinrTop3YellowNum")));
			bean.setSinrTop3RedNum(cursor.getInt(cursor.getColumnIndex("sinrTop3RedNum")));
			bean.setSinrTop3TotleNum(cursor.getInt(cursor.getColumnIndex("sinrTop3TotleNum")));
			bean.setSinrTop3GreenNumP(cursor.getString(cursor.getColumnIndex("sinrTop3GreenNumP")));			
			bean.setSinrTop3YellowNumP(cursor.getString(cursor.getColumnIndex("sinrTop3YellowNumP")));
			bean.setSinrTop3RedNumP(cursor.getString(cursor.getColumnIndex("sinrTop3RedNumP")));
			bean.setDownloadTop3GreenNum(cursor.getInt(cursor.getColumnIndex("downloadTop3GreenNum")));
			bean.setDownloadTop3YellowNum(cursor.getInt(cursor.getColumnIndex("downloadTop3YellowNum")));
			bean.setDownloadTop3RedNum(cursor.getInt(cursor.getColumnIndex("downloadTop3RedNum")));			
			bean.setDownloadTop3GreenNumP(cursor.getString(cursor.getColumnIndex("downloadTop3GreenNumP")));
			bean.setDownloadTop3YellowNumP(cursor.getString(cursor.getColumnIndex("downloadTop3YellowNumP")));
			bean.setDownloadTop3RedNumP(cursor.getString(cursor.getColumnIndex("downloadTop3RedNumP")));			
			// The per-top cover success counts are ints, while the per-top cover rates just below
			// are text.
			bean.setTop1CoverSuccessNum(cursor.getInt(cursor.getColumnIndex("top1CoverSuccessNum")));
			bean.setTop2CoverSuccessNum(cursor.getInt(cursor.getColumnIndex("top2CoverSuccessNum")));
			bean.setTop3CoverSuccessNum(cursor.getInt(cursor.getColumnIndex("top3CoverSuccessNum")));
			bean.setTop1CoverRate(cursor.getString(cursor.getColumnIndex("top1CoverRate")));
			bean.setTop2CoverRate(cursor.getString(cursor.getColumnIndex("top2CoverRate")));
			bean.setTop3CoverRate(cursor.getString(cursor.getColumnIndex("top3CoverRate")));
			bean.setCoverSuccessNum(cursor.getInt(cursor.getColumnIndex("coverSuccessNum")));
			// The keys are copied from the arguments rather than read from the row.
			bean.setCellId(cell);
			bean.setEnbId(enbId);
			list.add(bean);
		}
		cursor.close();
		db.close();
		return list;
	}
	
	/**
	 * 根据pci查询遍历数据
	 * @param pci
	 * @return
	 */
	public List<LTEBean> bianLiQueryByPci(String pci) {
		SQLiteDatabase db = helper.getReadableDatabase();
		List<LTEBean> list = new ArrayList<>();

		// pci is matched as text against what bianLiInsert stored, so an int pci of 120 is found
		// by passing "120".
		Cursor cursor = db.query(DBHelper.TABLE_BIAN_LI, null, "pci=?",
				new String[] { pci }, null, null, null);

		LTEBean bean = null;
		while (cursor.moveToNext()) {
			bean = new LTEBean();
			// Numeric columns come back through SQLite's text-to-number conversion: x, y and
			// downloadRate as floats, the rest as ints.
			bean.setRsrp(cursor.getInt(cursor.getColumnIndex("rsrp")));
			bean.setRsrq(cursor.getInt(cursor.getColumnIndex("rsrq")));
			bean.setPci(cursor.getInt(cursor.getColumnIndex("pci")));
			bean.setSinr(cursor.getInt(cursor.getColumnIndex("sinr")));
			bean.setCId(cursor.getInt(cursor.getColumnIndex("cellid")));
			bean.setX(cursor.getFloat(cursor.getColumnIndex("x")));
			bean.setY(cursor.getFloat(cursor.getColumnIndex("y")));
			bean.setEnodbid(cursor.getInt(cursor.getColumnIndex("enbid")));
			bean.setDownloadRate(cursor.getFloat(cursor.getColumnIndex("downloadRate")));
			bean.setTime(cursor.getString(cursor.getColumnIndex("time")));
			list.add(bean);
		}
		cursor.close();
		db.close();
		return list;
	}
	
	/**
	 * 使用group by pci查询遍历数据
	 * @return
	 */
	public Map<Integer, Integer> bianLiQueryGroupByPci() {
		SQLiteDatabase db = helper.getReadableDatabase();
		// Returns one row per distinct pci together with how many samples carry it. Example:
		// samples with pci 12, 12 and 30 give {12=2, 30=1}.
		Cursor cursor = db.query(DBHelper.TABLE_BIAN_LI, new String[] { "pci",
				"COUNT(pci)" }, null, null, "pci", null, null, null);

		Map<Integer, Integer> map = new HashMap<>();
		while (cursor.moveToNext()) {
			cursor.getInt(cursor.getColumnIndex("pci"));
			// Positions 0 and 1 follow the projection, the pci and its count. A HashMap keeps no
			// order, so callers get the pcis unsorted.
			map.put(cursor.getInt(0), cursor.getInt(1));
		}
		cursor.close();
		db.close();
		return map;
	}
	
	
	/**
	 * 使用group by pci查询lte信息
	 * @return
	 */
	public Map<Integer, Integer> lteGroupByPci() {
		SQLiteDatabase db = helper.getReadableDatabase();
		// The same counting as bianLiQueryGroupByPci, over the LTE table that lteInsert fills.
		Cursor cursor = db.query(DBHelper.TABLE_LTE, new String[] { "pci",
				"COUNT(pci)" }, null, null, "pci", null, null, null);

		Map<Integer, Integer> map = new HashMap<>();
		while (cursor.moveToNext()) {
			cursor.getInt(cursor.getColumnIndex("pci"));
			// Each distinct pci appears once in the result, so put never overwrites an earlier
			// entry.
			map.put(cursor.getInt(0), cursor.getInt(1));
		}
		cursor.close();
		db.close();
		return map;
	}
	
	/**
	 * 插入lte数据
	 * @param list
	 * @return
	 */
	public boolean lteInsert(List<LTEBean> list) {

		boolean result = true;
		SQLiteDatabase db = helper.getWritableDatabase();

		// The loop shares one try and no transaction, so rows before a failing row stay committed
		// and the rest are skipped; an empty list returns true without touching the table.
		try {
			for (int i = 0; i < list.size(); i++) {
				String sql = "insert into "
						+ DBHelper.TABLE_LTE
						+ "(enbid,cellid,rsrp,rsrq,pci,sinr,latl,longl,time) "
						+ "values (?, ?, ?, ?, ?, ?, ?, ?, ?)";
				// getCurrentLat and getCurrentLon are stored in the latl and longl columns, which
				// lteQueryByPci reads back.
				Object[] args = new Object[] { "" + list.get(i).getEnodbid(),
						"" + list.get(i).getCId(),
						"" + list.get(i).getRsrp(), "" + list.get(i).getRsrq(),
						"" + list.get(i).getPci(),
						"" + list.get(i).getSinr(),
						"" + list.get(i).getCurrentLat(),
						"" + list.get(i).getCurrentLon(),
						"" + list.get(i).getTime() };
				db.execSQL(sql, args);
			}
		} catch (SQLException e) {
			// Unlike the single inserts, the exception text is appended to the log message.
			Log.e("err", "insert failed" + e);
			result = false;
		}

		finally {
			db.close();
		}

		return result;

	}
	
	
	/**
	 * 查询细化的lte数据
	 * @param pci
	 * @return
	 */
	public ArrayList<LTEBean> lteQueryByPci(String pci) {

		SQLiteDatabase db = helper.getReadableDatabase();
		ArrayList<LTEBean> list = new ArrayList<LTEBean>();

		// Matches the stored pci text, so the argument must be the decimal form of the pci.
		Cursor cursor = db.query(DBHelper.TABLE_LTE, null, "pci=?",
				new String[] { pci }, null, null, null);

		LTEBean bean;
		while (cursor.moveToNext()) {
			bean = new LTEBean();
			bean.setRsrp(cursor.getInt(cursor.getColumnIndex("rsrp")));
			bean.setRsrq(cursor.getInt(cursor.getColumnIndex("rsrq")));
			bean.setPci(cursor.getInt(cursor.getColumnIndex("pci")));
			bean.setSinr(cursor.getInt(cursor.getColumnIndex("sinr")));
			bean.setCId(cursor.getInt(cursor.getColumnIndex("cellid")));
			// Coordinates come back as float, which keeps about seven significant digits, so a
			// stored 116.397128 returns roughly 116.39713.
			bean.setCurrentLat(cursor.getFloat(cursor.getColumnIndex("latl")));
			bean.setCurrentLon(cursor.getFloat(cursor.getColumnIndex("longl")));
			bean.setEnodbid(cursor.getInt(cursor.getColumnIndex("enbid")));
			bean.setTime(cursor.getString(cursor.getColumnIndex("time")));	
			list.add(bean);
		}
		cursor.close();
		db.close();
		return list;
	}

	/**
	 * 删除lte
	 */
	public void lteDelete() {

		SQLiteDatabase db = helper.getWritableDatabase();

		// No where clause: every LTE row goes, and lteGroupByPci then returns an empty map.
		db.delete(DBHelper.TABLE_LTE, null, null);
		
		db.close();
	}

	/**
	 * 删除遍历数据
	 */
	public void bianLiDelete() {

		SQLiteDatabase db = helper.getWritableDatabase();

		// No where clause: every traversal sample goes, and bianLiQueryGroupByPci then returns an
		// empty map.
		db.delete(DBHelper.TABLE_BIAN_LI, null, null);

		db.close();
	}

	/**
	 * 查询dt数据
	 * 
	 * @return
	 */
	public List<DTInfoBean> dtQueryAll() {
		SQLiteDatabase db = helper.getReadableDatabase();
		List<DTInfoBean> list = new ArrayList<>();

		// Reads every drive test row with no filter or order; the ids come from the table because
		// dtInsert does not write them.
		Cursor cursor = db
				.query(DBHelper.TABLE_DT, null, null, null, null, null, null);

		DTInfoBean bean;
		while (cursor.moveToNext()) {
			bean = new DTInfoBean();
			bean.setId(cursor.getInt(cursor.getColumnIndex("id")));
			// The signal values are read as ints, while cellid, coordinates, enbid and time stay
			// text.
			bean.setRsrp(cursor.getInt(cursor.getColumnIndex("rsrp")));
			bean.setRsrq(cursor.getInt(cursor.getColumnIndex("rsrq")));
			bean.setPci(cursor.getInt(cursor.getColumnIndex("pci")));
			bean.setSinr(cursor.getInt(cursor.getColumnIndex("sinr")));
			bean.setCellid(cursor.getString(cursor.getColumnIndex("cellid")));
			bean.setLatl(cursor.getString(cursor.getColumnIndex("latl")));
			bean.setLongl(cursor.getString(cursor.getColumnIndex("longl")));
			bean.setEnbid(cursor.getString(cursor.getColumnIndex("enbid")));
			bean.setTime(cursor.getString(cursor.getColumnIndex("time")));
			
			list.add(bean);
		}
		cursor.close();
		db.close();
		return list;
	}

	/**
	 * 更新头部信息
	 * @param bean
	 * @param id
	 */
	public void relationUpdate(RelationInfoBean bean, String id) {
		SQLiteDatabase db = helper.getWritableDatabase();

		// Goes through ContentValues rather than text-bound args, so each value keeps its Java
		// type and a null from a getter is written as SQL NULL, unlike relationInsert where it
		// becomes the text null.
		ContentValues cv = new ContentValues();
		cv.put("enodebId", bean.getEnodebId());
		cv.put("enodebName", bean.getEnodebName());
		cv.put("cellId", bean.getCellId());
		cv.put("type", bean.getType());
		cv.put("jizhanCode", bean.getJizhanCode());
		cv.put("country", bean.getCountry());
		cv.put("deviceType", bean.getDeviceType());
		cv.put("address", bean.getAddress());
		cv.put("cof", bean.getCof());
		cv.put("signFileName", bean.getSignFileName());
		cv.put("phoneNum", bean.getPhoneNum());
		cv.put("tester", bean.getTester());
		cv.put("time", bean.getTime());
		cv.put("city", bean.getCity());
		// The id column itself is not put, so it never changes. Rows are matched on the id text;
		// an id with no row updates nothing, and the count update returns is not used.
		db.update(DBHelper.TABLE_RELATION, cv, "id=?", new String[]{id});
		db.close();		
	}	
	
	/**
	 * 删除头部信息
	 * @param id
	 */
	public void relationDelete(String id) {

		SQLiteDatabase db = helper.getWritableDatabase();

		// Removes the header row with that id; an unknown id deletes nothing.
		db.delete(DBHelper.TABLE_RELATION, "id=?", new String[] { id });

		db.close();
	}

	/**
	 * 根据id查询头部信息
	 * @param id
	 * @return RelationInfoBean
	 */
	public RelationInfoBean relationQueryByid(String id) {

		SQLiteDatabase db = helper.getReadableDatabase();
		RelationInfoBean bean = new RelationInfoBean();

		// The projection leaves out id, so the bean's id is copied from the argument instead.
		Cursor cursor = db
				.query(DBHelper.TABLE_RELATION, new String[] { "enodebId",
						"enodebName", "cellId", "type", "jizhanCode",
						"country", "deviceType", "address", "cof",
						"signFileName", "phoneNum", "tester", "time",
						"city" }, "id=?",
						new String[] { id }, null, null, null);

		// Filled in place, so the last matching row wins; with no match even the id stays unset,
		// since setId runs only inside the loop.
		while (cursor.moveToNext()) {			
			bean.setId(id);
			bean.setEnodebId(cursor.getString(cursor
					.getColumnIndex("enodebId")));
			bean.setEnodebName(cursor.getString(cursor
					.getColumnIndex("enodebName")));
			bean.setCellId(cursor.getString(cursor.getColumnIndex("cellId")));
			bean.setType(cursor.getString(cursor.getColumnIndex("type")));
			bean.setJizhanCode(cursor.getString(cursor
					.getColumnIndex("jizhanCode")));
			bean.setCountry(cursor.getString(cursor.getColumnIndex("country")));
			bean.setDeviceType(cursor.getString(cursor
					.getColumnIndex("deviceType")));
			bean.setAddress(cursor.getString(cursor.getColumnIndex("address")));
			bean.setCof(cursor.getString(cursor.getColumnIndex("cof")));
			bean.setSignFileName(cursor.getString(cursor
					.getColumnIndex("signFileName")));
			bean.setPhoneNum(cursor.getString(cursor.getColumnIndex("phoneNum")));
			bean.setTester(cursor.getString(cursor.getColumnIndex("tester")));
			bean.setTime(cursor.getString(cursor.getColumnIndex("time")));
			bean.setCity(cursor.getString(cursor.getColumnIndex("city")));
		}
		cursor.close();
		db.close();
		return bean;
	}

	/**
	 * 插入基站 
	 * @param list
	 * @return
	 */
	public boolean JiZhanInsert(List<JiZhanInfoBean> list) {

		boolean result = true;
		SQLiteDatabase db = helper.getWritableDatabase();

		// Same batch rule as lteInsert: no transaction, rows before a failure stay, the rest are
		// skipped and false is returned.
		try {
			for (int i = 0; i < list.size(); i++) {
				String sql = "insert into "
						+ DBHelper.TABLE_JIZHAN
						+ "(enodebId,enodebName,cellId,type,cellName,latl,longl,pci,enbNo,cellNo,rotate) "
						+ "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
				// Eleven values per station, including rotate; the latitude and longitude are
				// stored as text and JiZhanQueryByLatLong matches on that text.
				Object[] args = new Object[] { "" + list.get(i).getEnodebId(),
						"" + list.get(i).getEnodebName(),
						"" + list.get(i).getCellId(),
						"" + list.get(i).getType(),
						"" + list.get(i).getCellName(),
						"" + list.get(i).getLatl(),
						"" + list.get(i).getLongl(),
						"" + list.get(i).getPci(),
						"" + list.get(i).getEnbNo(),
						"" + list.get(i).getCellNo(),
						"" + list.get(i).getRotate() };
				db.execSQL(sql, args);
			}
		} catch (SQLException e) {
			Log.e("err", "insert failed" + e);
			result = false;
		} finally {
			db.close();
		}
		return result;
	}
	
	/**
	 * 根据经纬度查询基站
	 * @param latl
	 * @param longl
	 * @return
	 */
	public List<JiZhanInfoBean> JiZhanQueryByLatLong(String latl,String longl) {

		SQLiteDatabase db = helper.getReadableDatabase();
		List<JiZhanInfoBean> list = new ArrayList<>();

		// An equality match on the stored coordinates, not a distance search, so a station is
		// found only when latl and longl are passed in the same form they were inserted; every
		// cell at that exact point is returned.
		Cursor cursor = db
				.query(DBHelper.TABLE_JIZHAN, new String[] { "id",
						"enodebId", "enodebName", "cellId", "type",						
						"cellName", "pci", "enbNo", "cellNo","rotate" }, "latl=? and longl=?", new String[] { latl,longl },
						null, null, null);

		JiZhanInfoBean bean;
		while (cursor.moveToNext()) {
			bean = new JiZhanInfoBean();
			// The id is read as text even though it comes from the table, since the bean stores it
			// as a string.
			bean.setId(cursor.getString(cursor.getColumnIndex("id")));
			bean.setEnodebId(cursor.getString(cursor
					.getColumnIndex("enodebId")));
			bean.setEnodebName(cursor.getString(cursor
					.getColumnIndex("enodebName")));
			bean.setCellId(cursor.getString(cursor.getColumnIndex("cellId")));
			bean.setType(cursor.getString(cursor.getColumnIndex("type")));			
			bean.setCellName(cursor.getString(cursor
					.getColumnIndex("cellName")));
			bean.setRotate(cursor.getString(cursor.getColumnIndex("rotate")));
			bean.setPci(cursor.getString(cursor.getColumnIndex("pci")));
			bean.setEnbNo(cursor.getString(cursor
					.getColumnIndex("enbNo")));
			bean.setCellNo(cursor.getString(cursor.getColumnIndex("cellNo")));						
			// The projection leaves out latl and longl, so the bean takes them from the arguments,
			// which are equal to the stored values by the where clause.
			bean.setLatl(latl);
            bean.setLongl(longl);
			list.add(bean);
		}
		cursor.close();
		db.close();
		return list;
	}
	
	/**
	 * 插入CQT
	 * @param bean
	 * @return
	 */
	public boolean cqtInsert(CQTInfoBean bean) {
		boolean result = true;

		SQLiteDatabase db = helper.getWritableDatabase();

		// Thirty columns. The id comes from the bean and cqtDelete removes by it; getVolteFail and
		// getVolteVideoFail fill the volteFial and volteVideoFial columns, which
		// cqtQueryByEnbAndCell reads back under those same names.
		String sql = "insert into " + DBHelper.TABLE_CQT
				+ "( id,csfbCount,csfbSuccess,csfbFail,csfbRate,volteCount,volteSuccess,volteFial,volteRate,volteVideoCount,volteVideoSuccess,volteVideoFial,volteVideoRate,ftpUpdateRate,ftpUpdateMaxRate,ftpUpdateMinRate,ftpDownloadRate,ftpDownloadMaxRate,ftpDownloadMinRate,ftpDownloadCoverRate,ftpUpdateSceen,ftpDownloadSceen,downloadSinr,downloadRsrp,enodebId,cellId,cellName,changeSuccess,changeFail,changeRate) "
				+ "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
				+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
				+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		// Positional like every insert here: the array must follow the thirty names above in the
		// same order.
		Object[] args = new Object[] { "" + bean.getId(),
				"" + bean.getCsfbCount(), "" + bean.getCsfbSuccess(),
				"" + bean.getCsfbFail(), "" + bean.getCsfbRate(),
				"" + bean.getVolteCount(), "" + bean.getVolteSuccess(),
				"" + bean.getVolteFail(), "" + bean.getVolteRate(),
				"" + bean.getVolteVideoCount(), "" + bean.getVolteVideoSuccess(),
				"" + bean.getVolteVideoFail(), "" + bean.getVolteVideoRate(),
				"" + bean.getFtpUpdateRate(),
				"" + bean.getFtpUpdateMaxRate(), "" + bean.getFtpUpdateMinRate(),
				"" + bean.getFtpDownloadRate(), "" + bean.getFtpDownloadMaxRate(),
				"" + bean.getFtpDownloadMinRate(), "" + bean.getFtpDownloadCoverRate(),
				"" + bean.getFtpUpdateSceen(), "" + bean.getFtpDownloadSceen(),
				"" + bean.getDownloadSinr(), "" + bean.getDownloadRsrp(),
				"" + bean.getEnodebId(), "" + bean.getCellId(), "" + bean.getCellName(),
				"" + bean.getChangeSuccess(), "" + bean.getChangeFail(), "" + bean.getChangeRate() };
		Log.e("sql", sql);
		try {
			// One row per call; nothing here replaces an earlier CQT row for the same cell.
			db.execSQL(sql, args);
		} catch (SQLException e) {
			Log.e("err", "insert failed");
			result = false;
		} finally {
			db.close();
		}
		return result;

	}
	
	/**
	 * 根据id删除CQT
	 * @param id
	 */
	public void cqtDelete(String id) {
		SQLiteDatabase db = helper.getWritableDatabase();

		// Deletes by the id that cqtInsert wrote from the bean.
		db.delete(DBHelper.TABLE_CQT, "id=?",new String[] { id });

		db.close();
	}
	
	/**
	 * 根据建筑、场景、enbId和cellId删除遍历结果信息
	 * @param building
	 * @param scene
	 * @param enbId
	 * @param cellId
	 */
	public void bianLiResultDeleteByBuildingScene(String building,
			String scene, String enbId, String cellId) {
		SQLiteDatabase db = helper.getWritableDatabase();

		// All four values must match, so this removes one building and scene result for a cell and
		// leaves its others; bianLiResultDelete with enbId and cellId clears them all.
		db.delete(DBHelper.TABLE_BIAN_LI_RESULT,
				"building=? and scene=? and enbId=? and cellId=?",
				new String[] { building, scene, enbId, cellId });

		db.close();
	}
	
	/**
	 * 删除dt
	 */
	public void dtDelete() {

		SQLiteDatabase db = helper.getWritableDatabase();
		// No where clause: every drive test sample goes, and dtQueryAll then returns an empty
		// list.
		db.delete(DBHelper.TABLE_DT, null, null);

		db.close();
	}
	
	/**
	 * 删除所有遍历结果信息
	 */
	public void bianLiResultDelete() {

		SQLiteDatabase db = helper.getWritableDatabase();

		// Clears all traversal results for every cell, unlike the overload below that takes a
		// cell.
		db.delete(DBHelper.TABLE_BIAN_LI_RESULT, null, null);

		db.close();
	}
	
	/**
	 * 根据enbId和cellId删除遍历结果信息
	 */
	public void bianLiResultDelete(String enbId, String cellId) {

		SQLiteDatabase db = helper.getWritableDatabase();

		// Removes every building and scene result for one cell.
		db.delete(DBHelper.TABLE_BIAN_LI_RESULT, "enbId=? and cellId=?",
				new String[] { enbId, cellId });

		db.close();
	}
	
	/**
	 * 清空基站信息
	 */
	public void deleteJiZhanTable() {

		SQLiteDatabase db = helper.getWritableDatabase();

		// Empties the station table; JiZhanInsert never removes rows itself, so a reload that
		// skips this step keeps the old rows too.
		db.delete(DBHelper.TABLE_JIZHAN, null, null);

		db.close();
	}
	
	/**
	 * 根据enb和cell查询cqt
	 * @param enodebId
	 * @param cellId
	 * @return
	 */
	public CQTInfoBean cqtQueryByEnbAndCell(String enodebId,
			String cellId) {

		SQLiteDatabase db = helper.getReadableDatabase();
		CQTInfoBean bean = new CQTInfoBean();

		// The projection omits id, enodebId and cellId; the two keys are copied from the arguments
		// inside the loop, so with no match the bean carries neither.
		Cursor cursor = db
				.query(DBHelper.TABLE_CQT, new String[] { "csfbCount",
						"csfbSuccess", "csfbFail", "csfbRate", "volteCount", "volteSuccess", "volteFial", "volteRate",
						"volteVideoCount", "volteVideoSuccess", "volteVideoFial", "volteVideoRate", "ftpUpdateRate",
						"ftpUpdateMaxRate", "ftpUpdateMinRate", "ftpDownloadRate", "ftpDownloadMaxRate", "ftpDownloadMinRate",
						"ftpDownloadCoverRate", "ftpUpdateSceen", "ftpDownloadSceen", "changeRate",
						"downloadSinr", "downloadRsrp","changeSuccess","changeFail","cellName"}, "enodebId=? and cellId=?",
						new String[] { enodebId, cellId }, null, null, null);

		// Filled in place, so the last matching row wins when a cell has several CQT rows.
		while (cursor.moveToNext()) {
			// Call counts are read as ints and rates as text; the FTP upload and download rates
			// below are read as doubles.
			bean.setCsfbCount(cursor.getInt(cursor.getColumnIndex("csfbCount")));
			bean.setCsfbSuccess(cursor.getInt(cursor.getColumnIndex("csfbSuccess")));		
			bean.setCsfbFail(cursor.getInt(cursor.getColumnIndex("csfbFail")));
			bean.setCsfbRate(cursor.getString(cursor.getColumnIndex("csfbRate")));
			bean.setVolteCount(cursor.getInt(cursor
					.getColumnIndex("volteCount")));
			bean.setVolteSuccess(cursor.getInt(cursor.getColumnIndex("volteSuccess")));
			bean.setVolteFail(cursor.getInt(cursor
					.getColumnIndex("volteFial")));
            bean.setVolteRate(cursor.getString(cursor
                    .getColumnIndex("volteRate")));
            bean.setVolteVideoCount(cursor.getInt(cursor
                    .getColumnIndex("volteVideoCount")));
            bean.setVolteVideoSuccess(cursor.getInt(cursor
                    .getColumnIndex("volteVideoSuccess")));
            bean.setVolteVideoFail(cursor.getInt(cursor
                    .getColumnIndex("volteVideoFial")));
            bean.setVolteVideoRate(cursor.getString(cursor
                    .getColumnIndex("volteVideoRate")));
            // These six FTP rate values were bound as text; SQLite converts numeric strings on
            // read, so "12.5" becomes 12.5 and non-numeric text becomes 0.
            bean.setFtpUpdateRate(cursor.getDouble(cursor
                    .getColumnIndex("ftpUpdateRate")));
            bean.setFtpUpdateMaxRate(cursor.getDouble(cursor
                    .getColumnIndex("ftpUpdateMaxRate")));
            bean.setFtpUpdateMinRate(cursor.getDouble(cursor
                    .getColumnIndex("ftpUpdateMinRate")));
            bean.setFtpDownloadRate(cursor.getDouble(cursor
                    .getColumnIndex("ftpDownloadRate")));
            bean.setFtpDownloadMaxRate(cursor.getDouble(cursor
                    .getColumnIndex("ftpDownloadMaxRate")));
            bean.setFtpDownloadMinRate(cursor.getDouble(cursor
                    .getColumnIndex("ftpDownloadMinRate")));
            bean.setFtpDownloadCoverRate(cursor.getString(cursor
                    .getColumnIndex("ftpDownloadCoverRate")));
            bean.setFtpUpdateSceen(cursor.getString(cursor
                    .getColumnIndex("ftpUpdateSceen")));
            bean.setFtpDownloadSceen(cursor.getString(cursor
                    .getColumnIndex("ftpDownloadSceen")));
			bean.setChangeRate(cursor.getString(cursor.getColumnIndex("changeRate")));
			bean.setDownloadSinr(cursor.getString(cursor.getColumnIndex("downloadSinr")));
			bean.setDownloadRsrp(cursor.getString(cursor.getColumnIndex("downloadRsrp")));
			bean.setCellName(cursor.getString(cursor.getColumnIndex("cellName")));
			bean.setChangeFail(cursor.getInt(cursor.getColumnIndex("changeFail")));
			bean.setChangeSuccess(cursor.getInt(cursor
					.getColumnIndex("changeSuccess")));
			// Set on every pass from the arguments, which are equal to the row keys by the where
			// clause.
			bean.setEnodebId(enodebId);
			bean.setCellId(cellId);
		}
		cursor.close();
		db.close();
		return bean;
	}
	
	
}
