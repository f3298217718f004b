package com.pelvetia.util;

import static org.junit.Assert.*;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.regex.PatternSyntaxException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void textAndNumberHelpers() {
		assertEquals(12, HUtil.parseInt("12", 0));
		assertEquals(7, HUtil.parseInt("12a", 7));
		assertTrue(HUtil.isEmptyString(""));
		assertFalse(HUtil.isEmptyString(" "));
		assertEquals("20261217123005", HUtil.toReportTime("2026-12-17 12:30:05"));
		assertEquals("userinfotb", HUtil.tableName2Alias("user-info_tb"));
		assertEquals("a,b", HUtil.list2String(Arrays.asList("a", "b")));
		assertEquals("'a','b'", HUtil.list2QString(Arrays.asList("a", "b")));
		assertTrue(HUtil.getStringBooleanData("<input checked/>"));
		assertTrue(HUtil.checkEmptyCollection(Collections.emptyList()));
		assertFalse(HUtil.checkEmptyCollection(Arrays.asList("a")));
	}

	@Test
	public void regularExpressionMatchesPrefixOnly() {
		assertTrue(HUtil.exectueReg("ab", "abc"));
		assertFalse(HUtil.exectueReg("bc", "abc"));
	}

	@Test(expected = PatternSyntaxException.class)
	public void badRegularExpressionThrows() {
		HUtil.exectueReg("(a", "a");
	}

	@Test
	public void mapValuesWithDefaults() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("name", "x");
		map.put("on", "1");
		map.put("n", "5");
		map.put("bad", "five");
		assertEquals("x", HUtil.getMapStringData(map, "name", "d"));
		assertEquals("d", HUtil.getMapStringData(map, "none", "d"));
		assertTrue(HUtil.getMapBooleanData(map, "on", false));
		assertEquals(5, HUtil.getMapIntData(map, "n", 0));
		assertEquals(-1, HUtil.getMapIntData(map, "bad", -1));
	}

	@Test
	public void datesAsText() throws Exception {
		assertEquals(LocalDate.now().toString(), HUtil.getToday());
		assertEquals(LocalDate.now().minusDays(7).toString(), HUtil.getLastWeek());
		String now = new DateUtil().nowDateForStrYMDHMS();
		long ms = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(now).getTime();
		assertTrue(now, now.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")
				&& Math.abs(System.currentTimeMillis() - ms) < 5000);
	}

	@Test
	public void callingMethodsByName() {
		assertEquals("ab", HUtil.invokeClassMethod("java.lang.String", new Class<?>[] {String.class},
				new Object[] {"ab"}, "concat"));
		assertEquals(42, HUtil.invokeActiveMethod("java.lang.Integer", "valueOf",
				new Class<?>[] {String.class}, new Object[] {"42"}));
		assertEquals(System.lineSeparator(), HUtil.invokeAcitveMethod("java.lang.System.lineSeparator"));
		// an instance method is called on the Class object and fails
		assertNull(HUtil.invokeActiveMethod("java.lang.String", "isEmpty", new Class<?>[] {}, new Object[] {}));
	}

	@Test
	public void encryptedFileReadsBack() throws Exception {
		File src = tmp.newFile("secret.txt");
		Files.write(src.toPath(), "Hello".getBytes(StandardCharsets.US_ASCII));
		HUtil.doEncryption(src.getPath(), 3);
		File flex = new File(tmp.getRoot(), "secret.flex");
		assertEquals("Khoor\u0003", new String(Files.readAllBytes(flex.toPath()), StandardCharsets.US_ASCII));
		assertEquals("Hello", HUtil.doDecryption(flex.getPath()));
		// a seed that is a line break, and shifted bytes above 127, read back too
		for (int seed : new int[] {10, 100}) {
			HUtil.doEncryption(src.getPath(), seed);
			assertEquals("Hello", HUtil.doDecryption(flex.getPath()));
		}
	}

	@Test
	public void serializedObjectReadsBack() throws Exception {
		String path = new File(tmp.getRoot(), "data.ser").getPath();
		HUtil.saveSerialData(new ArrayList<String>(Arrays.asList("a", "b")), path);
		assertEquals(Arrays.asList("a", "b"), HUtil.readSerialData(path));
	}

	@Test
	public void propertiesValue() throws Exception {
		File file = tmp.newFile("app.properties");
		Files.write(file.toPath(), "db.user=admin\n".getBytes(StandardCharsets.ISO_8859_1));
		assertEquals("admin", PropertiesUtil.getPropertiesValue(file.getPath(), "db.user"));
	}

	@Test
	public void sequenceIdsCarryTimeAndCounter() throws Exception {
		RecordSequenceService service = RecordSequenceService.getInstance();
		String first = service.generateSequenceId(" SEQTEST ");
		String second = service.generateSequenceId("SEQTEST");
		assertTrue(first, first.matches("SEQTEST\\d{22}") && first.endsWith("00001"));
		assertTrue(second, second.matches("SEQTEST\\d{22}") && second.endsWith("00002"));
		long ms = new SimpleDateFormat("yyyyMMddHHmmssSSS").parse(first.substring(7, 24)).getTime();
		assertTrue(Math.abs(System.currentTimeMillis() - ms) < 5000);
		assertTrue(new BigInteger(second.substring(7)).compareTo(new BigInteger(first.substring(7))) > 0);

		// threads that each ask twice for new types get distinct ids
		final Set<String> ids = ConcurrentHashMap.newKeySet();
		List<Future<?>> runs = new ArrayList<Future<?>>();
		ExecutorService pool = Executors.newFixedThreadPool(8);
		for (int t = 0; t < 8; t++) {
			final String type = "RACE" + t + "_";
			runs.add(pool.submit(() -> {
				for (int i = 0; i < 20000; i++) {
					ids.add(service.generateSequenceId(type + i));
					ids.add(service.generateSequenceId(type + i));
				}
				return null;
			}));
		}
		for (Future<?> run : runs) {
			run.get();
		}
		pool.shutdown();
		assertEquals(8 * 20000 * 2, ids.size());
	}
}
