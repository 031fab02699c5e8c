/*
 * Exercises DatabaseUtil against the application's local database. LTE samples are inserted in a
 * batch, counted per PCI, read back by PCI and cleared. Test records are read per type and deleted
 * either by type and id or by type alone. Issue records are stored and removed per eNodeB and
 * cell. Every check reads the data back through the same helper that wrote it.
 */
package chinamobile.gc.com.danzhan.db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import chinamobile.gc.com.danzhan.bean.IssueBean;
import chinamobile.gc.com.danzhan.bean.LTEBean;
import chinamobile.gc.com.danzhan.bean.TestBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The local tables the test screens keep their samples and records in.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseUtilTest {

    /**
     * JUnit creates a new instance for each test method, so each method gets its own DatabaseUtil.
     */
    private final DatabaseUtil db = new DatabaseUtil(RuntimeEnvironment.getApplication());

    /**
     * Only the PCI and RSRP vary; the other values are fixed, among them eNodeB id 654321 and
     * latitude 40.81, which the by-PCI read checks.
     */
    private static LTEBean sample(int pci, int rsrp) {
        return new LTEBean(3, pci, rsrp, -10, 12, 654321, 40.81, 111.65, 0, 4351, "10:00:01", 0, 0, 0, 0);
    }

    @Test
    public void lteSamplesAreCountedPerPciQueriedByPciAndCleared() {
        // The batch insert reports success by returning true.
        assertTrue(db.lteInsert(Arrays.asList(sample(12, -95), sample(12, -101), sample(30, -88))));

        Map<Integer, Integer> perPci = new HashMap<>();
        perPci.put(12, 2);
        perPci.put(30, 1);
        // The grouping maps each PCI to its sample count: two samples for 12 and one for 30.
        assertEquals(perPci, db.lteGroupByPci());

        // The PCI is passed as a string here, although the samples were built with an int.
        List<LTEBean> pci12 = db.lteQueryByPci("12");
        assertEquals(2, pci12.size());
        // The first sample read back is the first one inserted, with RSRP -95.
        assertEquals(-95, pci12.get(0).getRsrp());
        assertEquals(654321, pci12.get(0).getEnodbid());
        assertEquals(40.81, pci12.get(0).getCurrentLat(), 1e-4);

        // Clearing removes every sample, so the grouping comes back empty.
        db.lteDelete();
        assertTrue(db.lteGroupByPci().isEmpty());
    }

    @Test
    public void volteAndFtpRecordsAreKeptPerTypeAndDeletedOneByOne() {
        db.testInsert(record("VOLTE", "接通"));
        db.testInsert(record("FTP", "100.5"));
        db.testInsert(record("FTP", "98.2"));

        List<TestBean> ftp = db.testQueryByType("FTP");
        assertEquals(2, ftp.size());
        // Records of one type come back in insertion order, "100.5" before "98.2".
        assertEquals("100.5", ftp.get(0).getResult());

        // The id alone does not delete a record: with type "VOLTE" the FTP record stays, and only
        // with its own type is it removed, leaving "98.2".
        db.testDeleteById("VOLTE", ftp.get(0).getId());
        assertEquals(2, db.testQueryByType("FTP").size());
        db.testDeleteById("FTP", ftp.get(0).getId());
        assertEquals("98.2", db.testQueryByType("FTP").get(0).getResult());

        // Deleting by type removes every FTP record and leaves the VOLTE one.
        db.testDelete("FTP");
        assertTrue(db.testQueryByType("FTP").isEmpty());
        assertEquals(1, db.testQueryByType("VOLTE").size());
    }

    @Test
    public void issuesAreKeptPerSiteAndCell() {
        IssueBean issue = new IssueBean();
        issue.setIssueType(2);
        issue.setIssueTypeName("天馈问题");
        issue.setIssue("方位角偏差");
        issue.setEnbId("654321");
        issue.setCellId("3");
        // The same bean is inserted twice, with only the cell changed to 4 in between, giving two
        // rows; changing the bean after the first insert leaves the stored cell-3 row as it was.
        db.issueResultInsert(issue);
        issue.setCellId("4");
        db.issueResultInsert(issue);

        // The lookup uses both the eNodeB and the cell, so cell 3 yields exactly one issue, with
        // type 2 and its text.
        List<IssueBean> cell3 = db.issueQueryByEnbCell("654321", "3");
        assertEquals(1, cell3.size());
        assertEquals(2, cell3.get(0).getIssueType());
        assertEquals("方位角偏差", cell3.get(0).getIssue());

        // Deleting cell 3's issues leaves cell 4's issue in place.
        db.issueResultDelete("654321", "3");
        assertTrue(db.issueQueryByEnbCell("654321", "3").isEmpty());
        assertEquals(1, db.issueQueryByEnbCell("654321", "4").size());
    }

    private static TestBean record(String type, String result) {
        TestBean bean = new TestBean();
        bean.setEnodebId("654321");
        bean.setCellId("3");
        bean.setType(type);
        bean.setPci("12");
        bean.setAvgRsrp("-95");
        bean.setResult(result);
        bean.setTime("2018-06-01 10:00:00");
        return bean;
    }
}
