// Stand-in for the ad CMS backend (tokens, getsplashcon, adserver) used by com.renmerel.adengine.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plain JDK HTTP stand-in for the ad CMS. Paths are matched on their last segment, so any of the
 * engine's three base URLs (cms.base.url, cms.ad.url, cms.splash.url) may point at it:
 * POST tokens (form token, cmstoken) keeps the device token; GET getsplashcon?cms_token= answers the
 * splash items of that token; GET adserver?cmstoken=&version= answers the ad configuration of that
 * token and version. Splash items and ad configurations come from the data file given to start
 * (default: system property cms.data, else stubs/server/data/cms.json), read again on each request
 * so a run can edit it:
 * { "<cms token>": { "splash": [ {cms_token, id, image} ], "ads": { "<version>": { "Admob": {...} } } } }
 */
public final class CmsServer
{
    /** Device tokens received, by CMS token. */
    public static final Map<String, List<String>> TOKENS = new ConcurrentHashMap<>();

    private CmsServer()
    {
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port) with the default data file; returns its base URL. */
    public static String start( int port ) throws IOException
    {
        return start( port, Paths.get( System.getProperty( "cms.data", "stubs/server/data/cms.json" ) ) );
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port) serving this data file; returns its base URL. */
    public static String start( int port, Path data ) throws IOException
    {
        HttpServer server = HttpServer.create( new InetSocketAddress( "127.0.0.1", port ), 0 );
        server.createContext( "/", exchange -> handle( exchange, data ) );
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private static void handle( HttpExchange exchange, Path data ) throws IOException
    {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring( path.lastIndexOf( '/' ) + 1 );
        String method = exchange.getRequestMethod();
        try
        {
            if ( name.equals( "tokens" ) && method.equals( "POST" ) )
            {
                Map<String, String> form;
                try ( InputStream in = exchange.getRequestBody() )
                {
                    form = parse( new String( in.readAllBytes(), StandardCharsets.UTF_8 ) );
                }
                String token = form.get( "token" ), cmsToken = form.get( "cmstoken" );
                if ( token == null || cmsToken == null )
                {
                    reply( exchange, 400, message( "token and cmstoken are required" ) );
                    return;
                }
                TOKENS.computeIfAbsent( cmsToken, k -> new CopyOnWriteArrayList<>() ).add( token );
                reply( exchange, 200, message( "Token saved" ) );
            }
            else if ( name.equals( "getsplashcon" ) && method.equals( "GET" ) )
            {
                JsonElement splash = entry( data, parse( exchange.getRequestURI().getRawQuery() ).get( "cms_token" ), "splash" );
                reply( exchange, splash == null ? 404 : 200, splash == null ? message( "Unknown cms token" ) : splash.toString() );
            }
            else if ( name.equals( "adserver" ) && method.equals( "GET" ) )
            {
                Map<String, String> query = parse( exchange.getRequestURI().getRawQuery() );
                JsonElement ads = entry( data, query.get( "cmstoken" ), "ads" );
                JsonElement config = ads != null && ads.isJsonObject() ? ads.getAsJsonObject().get( String.valueOf( query.get( "version" ) ) ) : null;
                reply( exchange, config == null ? 404 : 200, config == null ? message( "No ad configuration for this token and version" ) : config.toString() );
            }
            else
            {
                reply( exchange, 404, message( "Not found" ) );
            }
        }
        catch ( RuntimeException e )
        {
            reply( exchange, 500, message( String.valueOf( e.getMessage() ) ) );
        }
    }

    /** The data file's member {@code key} of the block kept for this CMS token, or null. */
    private static JsonElement entry( Path data, String cmsToken, String key ) throws IOException
    {
        try ( Reader reader = Files.newBufferedReader( data, StandardCharsets.UTF_8 ) )
        {
            JsonObject all = new JsonParser().parse( reader ).getAsJsonObject();
            JsonElement block = cmsToken == null ? null : all.get( cmsToken );
            return block != null && block.isJsonObject() ? block.getAsJsonObject().get( key ) : null;
        }
    }

    private static Map<String, String> parse( String encoded )
    {
        Map<String, String> values = new HashMap<>();
        if ( encoded == null || encoded.isEmpty() )
            return values;
        for ( String pair : encoded.split( "&" ) )
        {
            int eq = pair.indexOf( '=' );
            if ( eq > 0 )
                values.put( URLDecoder.decode( pair.substring( 0, eq ), StandardCharsets.UTF_8 ),
                    URLDecoder.decode( pair.substring( eq + 1 ), StandardCharsets.UTF_8 ) );
        }
        return values;
    }

    private static String message( String text )
    {
        JsonObject o = new JsonObject();
        o.addProperty( "message", text );
        return o.toString();
    }

    private static void reply( HttpExchange exchange, int status, String json ) throws IOException
    {
        byte[] body = json.getBytes( StandardCharsets.UTF_8 );
        exchange.getResponseHeaders().set( "Content-Type", "application/json; charset=utf-8" );
        exchange.sendResponseHeaders( status, body.length );
        try ( OutputStream out = exchange.getResponseBody() )
        {
            out.write( body );
        }
    }
}
