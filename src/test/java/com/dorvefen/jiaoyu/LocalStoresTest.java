/*
 * Tests the app's local stores against their singleton managers, one store per test, by inserting
 * records, reading them back and checking order, counts and filtering. Search history must dedupe
 * and cap, messages must append in order, and download task records must reject repeat lessons and
 * sort by download id.
 */
package com.dorvefen.jiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvefen.jiaoyu.data.local.MessageLocalManager;
import com.dorvefen.jiaoyu.data.local.SearchRecordManager;
import com.dorvefen.jiaoyu.data.local.entity.Message;
import com.dorvefen.jiaoyu.data.local.entity.SearchRecord;
import com.dorvefen.jiaoyu.down.TasksDaoManager;
import com.dorvefen.jiaoyu.down.TasksManagerModel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The app's local stores, through its own managers: search history, messages, download task records. */
@RunWith(RobolectricTestRunner.class)
public class LocalStoresTest {

  @Test
  public void searchHistoryKeepsTheTenNewestKeywordsOnceEachNewestFirst() {
    SearchRecordManager history = SearchRecordManager.getInstance();
    long now = System.currentTimeMillis();
    // Twelve keywords kw0 to kw11 get times now to now+11, so a larger index means newer.
    for (int i = 0; i < 12; i++) {
      history.insertRecord(new SearchRecord("kw" + i, now + i));
    }
    // The repeat of kw5 has time now+20, the newest of all.
    history.insertRecord(new SearchRecord("kw5", now + 20)); // searched again
    List<String> kept = new ArrayList<>();
    for (SearchRecord r : history.getDescRecordList()) {
      kept.add(r.getKeyword());
    }
    // Expected: kw5 comes first and appears only once, and the ten-entry cap drops kw0 and kw1 as
    // the oldest.
    assertEquals(Arrays.asList("kw5", "kw11", "kw10", "kw9", "kw8", "kw7", "kw6", "kw4", "kw3", "kw2"), kept);

    history.deleteAllRecord();
    assertTrue(history.getDescRecordList().isEmpty());
  }

  @Test
  public void messagesAreKeptAndCountedAsStored() {
    MessageLocalManager messages = MessageLocalManager.getInstance();
    // The count is taken first, so the check is that the store grows by three, not that it starts
    // empty.
    int before = messages.getListMessage().size();
    messages.insertListMessage(Arrays.asList(new Message("{\"id\":1}", 1L), new Message("{\"id\":2}", 2L)));
    messages.insertMessage(new Message("{\"id\":3}", 3L));
    List<Message> all = messages.getListMessage();
    assertEquals(before + 3, all.size());
    // The single insert comes after the batch, so it must be read back last.
    assertEquals("{\"id\":3}", all.get(all.size() - 1).getContent());
  }

  /**
   * Every task is type 7 with status 1, and its path is built from the detail id.
   */
  private static TasksManagerModel task(long downId, String detailId) {
    TasksManagerModel m = new TasksManagerModel();
    m.setDownId(downId);
    m.setType(7);
    m.setDetail_id(detailId);
    m.setName("lesson " + detailId);
    m.setLocal_url("/sdcard/jiaoyu/" + detailId + ".mp3");
    m.setDownloadStatus(1);
    return m;
  }

  @Test
  public void downloadTaskRecordsAreOncePerLessonAndKeepTheirStatus() {
    TasksDaoManager tasks = TasksDaoManager.getInstance();
    // Clearing first makes the later counts exact.
    tasks.deleteAll();
    TasksManagerModel first = tasks.save(task(1, "a"));
    tasks.save(task(2, "b"));
    tasks.save(task(3, "a")); // the same lesson again
    // Lesson "a" was already saved, so this save shows a toast, and the count stays at two.
    assertEquals("请勿重复下载", ShadowToast.getTextOfLatestToast());
    assertEquals(2, tasks.queryAll().size());
    // Only ids 1 and 2 were stored, and the larger id is expected first.
    assertEquals(Long.valueOf(2), tasks.queryAll().get(0).getDownId()); // latest download first

    first.setDownloadStatus(-3); // finished, as the downloader reports it
    tasks.update(first);
    // The status-1 query must return the record now at -3, and the status-0 query must return "b",
    // still at 1.
    assertEquals("a", tasks.queryByTypeAndStatus(7, 1).get(0).getDetail_id());
    assertEquals(1, tasks.queryByTypeAndStatus(7, 1).size());
    assertEquals("b", tasks.queryByTypeAndStatus(7, 0).get(0).getDetail_id());

    tasks.delete(first);
    assertTrue(tasks.queryByTypeAndStatus(7, 1).isEmpty());
    tasks.deleteAll();
    assertTrue(tasks.queryAll().isEmpty());
  }
}
