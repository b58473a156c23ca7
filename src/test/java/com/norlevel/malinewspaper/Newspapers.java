package com.norlevel.malinewspaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

/**
 * Serves the newspapers' stand-in, stubs/newspapers, on localhost:8910 during a test, as the
 * README's static file server does, and waits for the app's worker threads.
 */
final class Newspapers extends ExternalResource {

	private static final Path ROOT = Paths.get("stubs/newspapers");

	private HttpServer server;

	@Override
	protected void before() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8910), 0);
		server.createContext("/", exchange -> {
			Path file = ROOT.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
			byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
			exchange.sendResponseHeaders(Files.exists(file) ? 200 : 404, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	@Override
	protected void after() {
		if (server != null)
			server.stop(0);
		server = null;
	}

	/** Taps a row of a list as a person would and gives the intent that the screen then starts. */
	static Intent tap(Activity screen, ListView list, int position) {
		list.performItemClick(null, position, position);
		return shadowOf(screen).getNextStartedActivity();
	}

	/** Runs the main looper until the condition holds, as the app's threads post to it. */
	static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}
}
