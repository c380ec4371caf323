/*
 * Writes a fill report as an HTML page to the given writer while a visitor walks the report, its
 * table reports and their errors. The page is opened by the report visit and closed on the
 * report's LEAVE event. Each table report with errors opens an HTML table, its error rows are
 * written inside it, and that table report's own LEAVE event closes it. Text content and attribute
 * values are HTML-escaped, while element names, attribute names and style rules are written as
 * given.
 */
package com.fenvetor.rdg.services.fill;

import com.fenvetor.rdg.services.converters.InstantSerializer;
import com.fenvetor.rdg.services.report.FillDbReportVisitor;
import com.fenvetor.rdg.util.MyUtil;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;

import java.io.Writer;
import java.time.Instant;

import org.apache.commons.lang3.StringEscapeUtils;

public class ReportHtmlVisitor implements FillDbReportVisitor{
	
	private final Writer writer;
	private final InstantSerializer instantSerializer = new InstantSerializer();


	public ReportHtmlVisitor(final Writer writer) {
		this.writer = writer;
	};
		

	@Override
	public VisitResult visit(FillDbReport report, String identifier) {
		htmlOpen("html");
		htmlOpen("head");
		htmlOpen("style");
		htmlRaw("* {");
		htmlRaw("font-family: Arial, Helvetica, sans-serif;");
		htmlRaw("}");
		htmlClose("style");
		htmlClose("head");
		htmlOpen("body");
		html("h1","Execution report"  );
		html("p","Execution Date: "+instantSerializer.convert(Instant.now()));
		html("p","Database: %s (user=%s, url=%s)",report.getConnectionInfo().getName(),report.getConnectionInfo().getUser(), report.getConnectionInfo().getJdbcUrl());

		return VisitResult.CONTINUE;
	}

	@Override
	public VisitResult visit(FillDbReport.TableReport r, String identifier) {
		html("h2",r.getTableName());
		// Green when no row failed, red when every requested row failed, orange otherwise; for
		// example, 3 errors out of 10 requested rows gives orange.
		final String color = r.getRowsInError() == 0 ? "#13ad46"
				: r.getRowsInError() == r.getRowsRequested() ? "#f45c41" : "#f4a742";
		htmlOpen("p","style","color: "+color);
		htmlContent("Rows loaded: %s/%s",r.getRowsOk(),r.getRowsRequested());
		htmlClose("p");
		html("p","Rows in error: %s/%s",r.getRowsInError(),r.getRowsRequested());
		if( ! r.getErrors().isEmpty() ) {
			html("p","Errors:");
			// Closed in event on LEAVE under the same non-empty check, so each opened table gets
			// exactly one closing tag.
			htmlOpen("table");			
		}
		return VisitResult.CONTINUE;
	}


	@Override
	public void event(VisitEvent event, FillDbReport.TableReport tableReport) {
		// the table is only opened when there are errors
		if( event == VisitEvent.LEAVE && ! tableReport.getErrors().isEmpty() ) {
			htmlClose("table");
		}		
	}
	
	
	@Override
	public VisitResult visit(FillDbReport.ErrorInfo err, String identifier) {
		htmlOpen("tr");
		htmlOpen("p","style","white-space: pre-wrap");
		htmlContent(err.getMessage());
		html("p","Vendor code: "+err.getVendorCode());
		html("pre",err.getSql());
		htmlClose("tr");
		return VisitResult.CONTINUE;
	}

	@Override
	public void event(VisitEvent event, FillDbReport fillDbReport) {
		if( event == VisitEvent.LEAVE ) {
			htmlClose("body");
			htmlClose("html");
		}		
	}
	
	/**
	 * Formats only when arguments are passed, so a string containing a percent sign and no
	 * arguments is written unchanged rather than parsed as a format. A null becomes empty, and the
	 * output is not escaped.
	 */
	private void htmlRaw(String content, Object ... args) {
		if( args == null || args.length==0 ) {
			
		}
		else content = String.format(content, args);
		if (content == null) 
			content = "";
		
		write(content);
		write("\n");
	}
	
	/**
	 * Same formatting rule as htmlRaw, but the result is HTML-escaped and no newline follows.
	 */
	private void htmlContent(String content,Object ... args) {
		if( args == null || args.length==0 ) {
			
		}
		else content = String.format(content, args);
		if (content == null) 
			content = "";
		
		write(StringEscapeUtils.escapeHtml4(content));
	}

	private void html(String elementName, String content, Object ... args) {
		assert elementName != null;
		write("<"+elementName+">\n");
		htmlContent(content, args);
		write("</"+elementName+">\n");
	}
	
	private void htmlOpen(String elementName) {
		assert elementName != null;
		write("<"+elementName+">\n");
	}
	
	/**
	 * Attributes come as name, value pairs, so their count must be even, and only the values are
	 * escaped. Calls with just an element name resolve to the single-argument overload above.
	 */
	private void htmlOpen(String elementName,String ...attributes) {
		assert elementName != null;
		write("<"+elementName+" ");
		for(int i=0;i<attributes.length;i+=2) {
			write(attributes[i]);
			write("=\"");
			String attributeContent = StringEscapeUtils.escapeHtml4(attributes[i+1]);
			write(attributeContent);
			write("\"");
		}
		write(">\n");
	}
	
	private void htmlClose(String elementName) {
		assert elementName != null;
		write("</"+elementName+">\n");
	}
	
	public void write(String msg) {
		MyUtil.quietly(()->writer.write(msg));
	}
	
	

}
