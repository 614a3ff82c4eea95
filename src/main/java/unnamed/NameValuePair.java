/*
 * Holds one named request parameter with its kind (String, File or Form) and value. The
 * constructor sets the content type to "plain-text" and empties the file name and stream.
 */
package unnamed;

import java.io.InputStream;
import java.io.Serializable;

public final class NameValuePair implements Serializable {
	
	
	public enum ParamType{
		String ,
		File,
		Form
	};
	
	public ParamType type = ParamType.String;
	public String name = "";
	public String contentType = "";
	public String value = "";
	public String fileName = "";
	
	private InputStream stream = null;
	
	public NameValuePair(String _name, String _value, ParamType _type){
		type = _type;
		name = _name;
		value = _value;
		contentType = "plain-text";
		stream = null;
		fileName = "";
		
	}

	
	
}
