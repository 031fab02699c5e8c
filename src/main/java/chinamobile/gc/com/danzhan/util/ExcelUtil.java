/*
 * Exports LTE signal samples to an .xls file under external storage with the jxl library and
 * reports the outcome in a toast. writeExcel checks free space through getAvailableStorage, writes
 * a header row styled by getHeader, one row per LTEBean, up to six trace images beside the data,
 * and a ranked table from topLists in columns 12 to 17. The sheet is built in memory, then written
 * once and closed before the stream closes.
 */
package chinamobile.gc.com.danzhan.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.widget.Toast;

import chinamobile.gc.com.danzhan.bean.LTEBean;
import chinamobile.gc.com.danzhan.bean.LteHomeTopBean;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Colour;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableImage;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class ExcelUtil {
	public static String root = Environment.getExternalStorageDirectory().getPath();
	public static void writeExcel(Context context, List<LTEBean> list, String fileName, String rsrpImageFileName,
			String sinrImageFileName,String pciImageFileName, String indoorRsrpImageFileName,String indoorSinrImageFileName,String indoorPciImageFileName,
			ArrayList<LteHomeTopBean> topLists)throws Exception {
		// Stops with a toast and no exception when external storage is not mounted or has under
		// 1,000,000 bytes free, and nothing is written then.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) || getAvailableStorage() < 1000000) {
			Toast.makeText(context, "SD卡不可用", Toast.LENGTH_LONG).show();
			return;
		}
		// Nine headings for columns 0 to 8; the per-sample cells below use the same column
		// indexes.
		String[] title = {"Time","Enodeb" , "Cellid", "Tac", "Pci","Rsrp", "Sinr","纬度","经度"};
		File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/掌上网优信号文件/");
		File f=new File(file,fileName+".xls");
	
		
		// The folder must exist before the stream opens, since FileOutputStream fails on a missing
		// parent directory; a file with the same name is overwritten.
		if (!file.exists()) {
			file.mkdirs();
		}
		
		// The nested finally blocks close the workbook first and then the stream, even when a cell
		// or image call throws.
		FileOutputStream fos = new FileOutputStream(f);
		try {
		WritableWorkbook wwb=Workbook.createWorkbook(fos);
		try {
		WritableSheet ws=wwb.createSheet("信号",0);
		for (int i = 0; i < title.length; i++) {
			ws.addCell(new Label(i, 0, title[i], getHeader()));
		}
		// Data starts at row 1 because row 0 holds the headings, so list index 0 goes to row 1 and
		// index 4 to row 5.
		for (int i = 0; i < list.size(); i++) {
			LTEBean data = list.get(i);
			
			Label labeltime;
		    Label labelenodebid;
			Label labelcellid;
			Label labeltac;
			Label labelpci;
			Label labelrsrp;
			Label labelsinr;
			Label labelcurrLat;
			Label labelcurrLon;
			labeltime=new Label(0,i+1,data.getTime());
			labelenodebid = new Label(1,i+1,""+data.getEnodbid());
		    labelcellid = new Label(2,i+1,""+data.getCId());
			labeltac = new Label(3,i+1,""+data.getTac());
			labelpci = new Label(4,i+1,""+data.getPci());
			
			labelrsrp = new Label(5,i+1,""+data.getRsrp());
			labelsinr = new Label(6,i+1,""+data.getSinr());
			labelcurrLat = new Label(7,i+1,""+data.getCurrentLat());//纬度
			labelcurrLon = new Label(8,i+1,""+data.getCurrentLon());//经度
			
			ws.addCell(labeltime);
			ws.addCell(labelenodebid);
			ws.addCell(labelcellid);
			ws.addCell(labeltac);
			ws.addCell(labelpci);
			ws.addCell(labelrsrp);
			ws.addCell(labelsinr);
			ws.addCell(labelcurrLat);
			ws.addCell(labelcurrLon);
		}
		WritableImage img;
		Label imglable1 = new Label(12,7,"室外RSRP轨迹图");
		ws.addCell(imglable1);
		File filersrp=new File(rsrpImageFileName);
	    // The image is anchored at column 12, row 8 and spans 6 columns by 18 rows, with its label
	    // in row 7 above it. The SINR and PCI images repeat this at columns 22 and 32.
	    img=new WritableImage(12,8,6,18,filersrp);
		ws.addImage(img);
		Label imglable2 = new Label(22,7,"室外SINR轨迹图");
		ws.addCell(imglable2);
		File filesinr=new File(sinrImageFileName);
		img=new WritableImage(22,8,6,18,filesinr);
		ws.addImage(img);
		Label imglable3 = new Label(32,7,"室外PCI轨迹图");
		ws.addCell(imglable3);
		File filepci=new File(pciImageFileName);
		img=new WritableImage(32,8,6,18,filepci);
		ws.addImage(img);
		
		// Indoor images are optional. An empty path skips both the label and the image, a null
		// path throws on equals, and these images start at row 31, below the outdoor ones.
		if(!indoorRsrpImageFileName.equals("")){
			Label imglable4 = new Label(12,30,"室内RSRP轨迹图");
			ws.addCell(imglable4);
			File indoorfilersrp=new File(indoorRsrpImageFileName);
			img=new WritableImage(12,31,6,18,indoorfilersrp);
			ws.addImage(img);
		}
		if(!indoorSinrImageFileName.equals("")){
			Label imglable5 = new Label(22,30,"室内SINR轨迹图");
			ws.addCell(imglable5);
			File indoorfilesinr=new File(indoorSinrImageFileName);
			img=new WritableImage(22,31,6,18,indoorfilesinr);
			ws.addImage(img);
		}
		if (!indoorPciImageFileName.equals("")){
			Label imglable6 = new Label(32,30,"室内PCI轨迹图");
			ws.addCell(imglable6);
			File indoorfilepci=new File(indoorPciImageFileName);
			img=new WritableImage(32,31,6,18,indoorfilepci);
			ws.addImage(img);
		}
		// Ranking headings go in row 0, columns 12 to 17; the first heading is blank because that
		// column holds the Top labels.
		String[] topTitle = {"","Enodeb" , "Cellid", "采样次数", "Rsrp均值","Sinr均值"};
		for (int i = 0; i < topTitle.length; i++) {
			ws.addCell(new Label(12+i, 0, topTitle[i], getHeader()));
		}
		
		for (int i = 0; i < topLists.size(); i++) {
			Label labeltop;
			Label labelenodbid;
		    Label labelcellid;
			Label labeltestnum;
			Label labelavg_rsrp;
			Label labelavg_sinr;
			// Row i+1 starts with a styled label, such as Top1 for i = 0.
			labeltop = new Label(12,i+1,"Top"+(i+1),ExcelUtil.getHeader());
			labelenodbid = new Label(13,i+1,topLists.get(i).getEnbId());
		    labelcellid = new Label(14,i+1,topLists.get(i).getCellid());
			labeltestnum = new Label(15,i+1,topLists.get(i).getTestNum());
			labelavg_rsrp = new Label(16,i+1,topLists.get(i).getAvgRsrp());
			labelavg_sinr = new Label(17,i+1,topLists.get(i).getAvgSinr());
			ws.addCell(labeltop);
			ws.addCell(labelenodbid);
			ws.addCell(labelcellid);
			ws.addCell(labeltestnum);
			ws.addCell(labelavg_rsrp);
			ws.addCell(labelavg_sinr);
		}
		wwb.write();
		} finally {
			wwb.close();
		}
		} finally {
			fos.close();
		}
		Toast.makeText(context, "信号文件已导出成功，请在“掌上网优信号文件”文件夹中查看",  Toast.LENGTH_LONG).show();
			
		}
		

	/**
	 * Free bytes on the external storage root are available blocks times block size; for example,
	 * 250,000 blocks of 4096 bytes give 1,024,000,000 bytes.
	 */
	private static long getAvailableStorage() {
		StatFs statfs = new StatFs(root);
		long blockSize = statfs.getBlockSize();
		long availableBlock = statfs.getAvailableBlocks();
		return availableBlock * blockSize;
	}
	/**
	 * Builds a new blue, bold, 10-point Times format, centred both ways, on every call. A
	 * WriteException is printed and swallowed, so the format is still returned, possibly without
	 * its colour or alignment.
	 */
	public static WritableCellFormat getHeader() {
	      WritableFont font=new WritableFont(WritableFont.TIMES,10,WritableFont.BOLD);//字体为Times,字号大小为10,采用粗体显示
	      try {
	          font.setColour(Colour.BLUE);
	      } catch (WriteException e) {
	          e.printStackTrace();
	      }
	    WritableCellFormat format=new WritableCellFormat(font);
	    try {
	      format.setAlignment(Alignment.CENTRE);//设置对齐方式
	      format.setVerticalAlignment(VerticalAlignment.CENTRE);//设置垂直居中
	    } catch (WriteException e) {
	      e.printStackTrace();
	    }
	    return format;
	} 
}
