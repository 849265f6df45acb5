/*
 * Tests DotPlot in two ways: by running main with a mode and the example.dotplot file from the
 * working directory and capturing standard output, or by writing small input files into a
 * temporary folder and calling the File constructor and draw. Checks look for exact SVG substrings
 * or exact output text, so number formatting such as 0.6000000000000001 is fixed by these tests
 * too.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.DataFormatException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DotPlotTest{
	@Rule
	public TemporaryFolder folder=new TemporaryFolder();
	
	//以DotPlot.main运行example.dotplot，返回标准输出
	String run(String mode) throws Exception{
		// Keep the real stream so the finally block can restore it even if main throws; otherwise
		// later tests would print into this buffer.
		PrintStream out=System.out;
		ByteArrayOutputStream bytes=new ByteArrayOutputStream();
		// Autoflush makes all printed text reach the buffer before it is read, and the UTF-8
		// encoding matches the decoding in the return statement.
		System.setOut(new PrintStream(bytes, true, "UTF-8"));
		try{
			DotPlot.main(new String[]{mode, "example.dotplot"});
		}
		finally{
			System.setOut(out);
		}
		return bytes.toString("UTF-8");
	}
	
	DotPlot parse(String... lines) throws Exception{
		// newFile fails if the name already exists, so parse can run once per test; the rule gives
		// each test a new folder.
		File file=folder.newFile("test.dotplot");
		Files.write(file.toPath(), Arrays.asList(lines));
		return new DotPlot(file);
	}
	
	/**
	 * A missing element fails the test with that element as the message.
	 */
	void assertHas(String svg, String... elements){
		for(String element: elements)
			assertTrue(element, svg.contains(element));
	}
	
	@Test
	public void svgDrawsTheExample() throws Exception{
		String svg=run("svg");
		assertHas(svg,
			"<svg width=\"4.0\" height=\"4.0\" xmlns=\"http://www.w3.org/2000/svg\">\n",
			"<line x1=\"0.0\" y1=\"2.0\" x2=\"0.6\" y2=\"1.4\" stroke-width=\"0.7\" stroke=\"gray\" />",
			"<line x1=\"0.6\" y1=\"1.4\" x2=\"0.8\" y2=\"1.3\" stroke-width=\"0.7\" stroke=\"yellow\" />",
			"<line x1=\"0.0\" y1=\"2.0\" x2=\"0.6\" y2=\"1.4\" stroke-width=\"1.4\" stroke=\"black\" />",
			"<line x1=\"0.6\" y1=\"1.4\" x2=\"0.8\" y2=\"1.3\" stroke-width=\"1.4\" stroke=\"red\" />",
			"stroke=\"black\">SEP (10, 5)</text>",
			"stroke=\"black\">INV (5, 5)</text>",
			"<line x1=\"0.2\" y1=\"1.45\" x2=\"0.5\" y2=\"1.45\" stroke-width=\"1.4\" stroke=\"pink\" />",
			"<text x=\"0.35\" y=\"1.4833333333333334\" font-size=\"9.0\" stroke=\"black\">repA</text>",
			"<line x1=\"1.35\" y1=\"0.6000000000000001\" x2=\"1.35\" y2=\"0.19999999999999996\" stroke-width=\"1.4\" stroke=\"blue\" />",
			"writing-mode=\"tb\" stroke=\"black\">geneB</text>",
			"<line x1=\"0.4\" y1=\"2.0\" x2=\"1.0\" y2=\"2.0\" stroke-width=\"1.0\" stroke=\"blue\" />",
			"<line x1=\"1.0\" y1=\"2.0\" x2=\"2.0\" y2=\"2.0\" stroke-width=\"1.0\" stroke=\"red\" />");
		assertTrue(svg.endsWith("</svg>\n"));
	}
	
	@Test
	public void sepPrintsOnlySepEventsAsFasta() throws Exception{
		assertEquals(">chrA:30-40\nacgatcgatc\n>chrB:30-35\nTCGAT\n", run("sep"));
	}
	
	@Test
	public void unknownTagIsRejected() throws Exception{
		try{
			parse("size\t10\t10", "dots\t1");
			// Reached only if the constructor accepts the unknown "dots" tag.
			throw new AssertionError("no DataFormatException");
		}
		catch(DataFormatException e){
			assertEquals("Invalid Tag \"dots\"", e.getMessage());
		}
	}
	
	@Test(timeout=10000)
	public void onlyCaseRunsOfMoreThan25AreDrawn() throws Exception{
		// The input holds 25 lowercase a's, a dash and 26 uppercase A's. The test expects one red
		// line and no blue anywhere, and fails if drawing takes longer than 10 seconds.
		String svg=parse("size\t50\t50", "seq x\t"+"a".repeat(25)+"-"+"A".repeat(26)).draw();
		assertHas(svg, "<line x1=\"0.52\" y1=\"1.0\" x2=\"1.04\" y2=\"1.0\" stroke-width=\"1.0\" stroke=\"red\" />");
		assertFalse(svg.contains("blue"));
	}
	
	@Test
	public void hitsAndGenesStackUnderOneFragment() throws Exception{
		String svg=parse("size\t3000\t3000",
			"fragment\t0\t0\t0\t1000\t1000",
			"fragment\t1\t2000\t2000\t3000\t3000",
			"hit x\t0\t1\ta\t1100\t1900",
			"hit x\t0\t1\tb\t1100\t1900",
			"hit y\t0\t1\tc\t1100\t1900",
			"gene\t0\t1\td\t1100\t1900",
			"seq x\tA").draw();
		// The two x hits stack as horizontal lines at y 33 and 34, while the y hit (x 27) and the
		// gene (x 26) are vertical lines.
		assertHas(svg,
			"<line x1=\"22.0\" y1=\"33.0\" x2=\"38.0\" y2=\"33.0\" stroke-width=\"1.4\" stroke=\"pink\" />",
			"<line x1=\"22.0\" y1=\"34.0\" x2=\"38.0\" y2=\"34.0\" stroke-width=\"1.4\" stroke=\"pink\" />",
			"<line x1=\"27.0\" y1=\"38.0\" x2=\"27.0\" y2=\"22.0\" stroke-width=\"1.4\" stroke=\"pink\" />",
			"<line x1=\"26.0\" y1=\"38.0\" x2=\"26.0\" y2=\"22.0\" stroke-width=\"1.4\" stroke=\"blue\" />");
	}
}
