/*
 * Fetches an ad over HTTP and cuts text out of the response. requestAd builds a URL from the given
 * width and height, reads the body into the shared buffer and returns it as a string. xmlparser
 * then returns the text between the first start tag and the first end tag.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class FetchAd {
	String url = "";
	StringBuffer buffer;
	
	/**
	 * Example: "<a>hi</a>" with "<a>" and "</a>" gives indexes 0 and 5 and length 3, so
	 * substring(3, 5) is "hi". If a tag is missing, indexOf returns -1, substring throws, and ""
	 * is returned.
	 */
	public String xmlparser(String xml, String stag, String etag) {

		String val = "";
		
		try {
			int startIndex= xml.indexOf(stag);
			int endIndex= xml.indexOf(etag);
			int tagLength = stag.length();
			val = xml.substring(startIndex + tagLength, endIndex);
		} catch (Exception e) {
		
			System.out.println("Exception is Here in xmlparser >>"+e);
		}
		return val;
	}
	
	public String requestAd(int w, int h) {

		String result = "";
		buffer = new StringBuffer();
		InputStream is = null;
		HttpConnection hpc = null;
		try {
			url = "http://m2m1.inner-active.com/simpleM2M/clientRequestAd?aid=YOUR_APP_ID&v=Sm2m-1.5.1&w="+w+"&h="+h+"&po=551&test=true";
			
			
			hpc = (HttpConnection) Connector.open(url);
			
			is = hpc.openInputStream();
			// Only a known content length is read, one byte at a time, with each byte cast to a
			// char; a length of -1 gives "". An IOException also returns "", because result is set
			// only after the loop.
			long len = hpc.getLength();
			int chi = 0;
			
			if (len != -1) {				
				for (int i = 0; i < len; i++) {
					if ((chi = is.read()) != -1)
						buffer.append((char) chi);
				}
			}
			result = buffer.toString();
		} 
		catch (IOException io) {	
			System.out.println("ConnectionNotFoundException FetchAd.requestAd() - - "+io);
			
		}
		finally {
			try {
				if (is != null)
					is.close();
				if (hpc != null)
					hpc.close();
			} catch (IOException io) {
			}
		}
		return result;
	}
}
