package com.badlogic.gdx.files;

import android.os.Environment;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.c_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for libgdx's FileHandle (also named c.a, which extends it): a path that is an asset
 * (internal), a file on external storage, or an absolute file.
 */
public class FileHandle
{
	protected final String path;
	protected final FileType type;

	/** An absolute file. */
	public FileHandle (String path)
	{
		this(path, FileType.Absolute);
	}

	protected FileHandle (String path, FileType type)
	{
		this.path = path.replace('\\', '/');
		this.type = type;
	}

	/** The java.io.File of an external or absolute handle. */
	public File file ()
	{
		if (type == FileType.External) return new File(Environment.getExternalStorageDirectory(), path);
		return new File(path);
	}

	public FileHandle child (String name)
	{
		if (path.length() == 0) return new FileHandle(name, type);
		return new FileHandle(path.endsWith("/") ? path + name : path + "/" + name, type);
	}

	public FileHandle parent ()
	{
		String p = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
		int slash = p.lastIndexOf('/');
		return new FileHandle(slash < 0 ? "" : p.substring(0, slash), type);
	}

	/** exists */
	public boolean e ()
	{
		if (type != FileType.Internal) return file().exists();
		try
		{
			c_2.e.assets.open(path).close();
			return true;
		} catch (IOException ex)
		{
			try
			{
				String[] list = c_2.e.assets.list(path);
				return list != null && list.length > 0;
			} catch (IOException ex2)
			{
				return false;
			}
		}
	}

	/** Opens the file; a missing file throws. */
	public InputStream read ()
	{
		try
		{
			if (type == FileType.Internal) return c_2.e.assets.open(path);
			return new FileInputStream(file());
		} catch (IOException ex)
		{
			throw new RuntimeException("Error reading file: " + path + " (" + type + ")", ex);
		}
	}

	public byte[] readBytes ()
	{
		InputStream in = read();
		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;)
				out.write(buffer, 0, n);
			return out.toByteArray();
		} catch (IOException ex)
		{
			throw new RuntimeException("Error reading file: " + path, ex);
		} finally
		{
			try
			{
				in.close();
			} catch (IOException ignored)
			{
			}
		}
	}

	public String readString ()
	{
		try
		{
			return new String(readBytes(), "UTF-8");
		} catch (java.io.UnsupportedEncodingException ex)
		{
			throw new RuntimeException(ex);
		}
	}

	@Override
	public String toString ()
	{
		return path;
	}
}
