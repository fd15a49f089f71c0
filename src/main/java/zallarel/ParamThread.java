/*
 * Runnable that holds one caller-supplied object in a public field; its run method does nothing.
 */
package zallarel;

public class ParamThread implements Runnable
{
	public Object     Param  = null;
	
	public ParamThread(Object param)
	{
		Param = param;
	}
	
	@Override
	public void run() 
	{

	}

}
